package group.pelririo.stdlib.plugin.umeng_analytics;

public final class R {
    private R() {
    }
}
