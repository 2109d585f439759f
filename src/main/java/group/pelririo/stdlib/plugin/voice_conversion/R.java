package group.pelririo.stdlib.plugin.voice_conversion;

public final class R {
    private R() {
    }
}
