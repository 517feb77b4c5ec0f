/*
 * Holder of two flags, fromCleverTap and shouldRender. The two-argument constructor sets kind to
 * 1, and toString then prints both flags; the no-argument constructor sets kind to 0, leaves both
 * flags false, and toString falls back to Object's form.
 */
package unnamed;

public final class NotificationInfo {
    public final int kind;
    public boolean fromCleverTap;
    public boolean shouldRender;

    public NotificationInfo(boolean z, boolean z2) {
        this.kind = 1;
        this.fromCleverTap = z;
        this.shouldRender = z2;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder stringBuilder = new StringBuilder("NotificationInfo{fromCleverTap=");
                stringBuilder.append(this.fromCleverTap);
                stringBuilder.append(", shouldRender=");
                return StringFormatting.appendBooleanChar(stringBuilder, this.shouldRender, '}');
            default:
                return super.toString();
        }
    }

    public NotificationInfo() {
        this.kind = 0;
    }
}
