package com.sysalor;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BiFunction;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * The tests' sound device: keeps the frequency of each beep written to it, from its zero crossings.
 */
public class Speaker extends MixerProvider {
    static final BlockingQueue<Integer> BEEPS = new LinkedBlockingQueue<>();

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {new Mixer.Info("speaker", "", "", "") {}};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        Object line = proxy(SourceDataLine.class, (method, args) -> {
            if (!method.equals("write")) return null;
            byte[] samples = (byte[]) args[0];
            int crossings = 0;
            for (int i = 1; i < samples.length; i++) {
                if ((samples[i - 1] < 0) != (samples[i] < 0)) crossings++;
            }
            BEEPS.add(crossings * 4000 / samples.length);
            return args[2];
        });
        return proxy(Mixer.class, (method, args) -> method.equals("getLine") ? line : true);
    }

    private static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> handler.apply(method.getName(), args)));
    }
}
