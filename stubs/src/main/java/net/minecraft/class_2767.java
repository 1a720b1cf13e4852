// Stand-in for Minecraft's PlaySoundS2CPacket.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound) {
    public class_6880<class_3414> method_11894() {
        return sound;
    }
}
