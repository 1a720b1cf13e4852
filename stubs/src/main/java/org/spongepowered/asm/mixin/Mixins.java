// Stand-in for the Mixin applier: reads a mixin config from the class path and runs each listed mixin's @Inject
// handlers at HEAD or TAIL of the stand-in target methods, which call run.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.bytebuddy.ByteBuddy;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private record Injector(Class<?> target, String method, String at, Object mixin, Method handler) {}

    private static final Set<String> CONFIGS = new HashSet<>();
    private static final List<Injector> INJECTORS = new ArrayList<>();

    /** A config already added is not applied again. Mixin classes are abstract, so each is made an empty subclass. */
    public static void addConfiguration(String config) throws ReflectiveOperationException {
        if (!CONFIGS.add(config)) return;
        JsonObject json = JsonParser.parseReader(new InputStreamReader(Mixins.class.getResourceAsStream("/" + config), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement name : json.getAsJsonArray("client")) {
            Class<?> type = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            Object mixin = new ByteBuddy().subclass(type).make().load(type.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance();
            for (Method handler : type.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                handler.setAccessible(true);
                INJECTORS.add(new Injector(type.getAnnotation(Mixin.class).value(), inject.method(), inject.at().value(), mixin, handler));
            }
        }
    }

    /** Runs the HEAD injectors, then, unless one cancelled, the body and the TAIL injectors. */
    public static void run(Object target, String method, Runnable body, Object... args) {
        CallbackInfo ci = new CallbackInfo();
        if (inject(target, method, "HEAD", ci, args)) return;
        body.run();
        inject(target, method, "TAIL", ci, args);
    }

    private static boolean inject(Object target, String method, String at, CallbackInfo ci, Object[] args) {
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = ci;
        for (Injector injector : INJECTORS) {
            if (injector.target.isInstance(target) && injector.method.equals(method) && injector.at.equals(at)) {
                try {
                    injector.handler.invoke(injector.mixin, handlerArgs);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return ci.isCancelled();
    }
}
