package unnamed;

/**
 * The companion of a plugin of one kind: the plugin it makes is picked by the kind. It also names
 * the key under which a config snapshot keeps the target id that SwitchCallback's case 10 writes.
 */
public final class ConfigKeys {
    /** The hook key under which a plugin's body registers its state check. */
    public static final Object STATE_KEY = new Object();

    /** The snapshot key of the target id. */
    public static final Object KEY = new Object();

    /**
     * Applies the target id, already written under KEY, to the snapshot's owner. What that step
     * does nothing in the project describes, so it does nothing.
     */
    public static void apply(ConfigSnapshot snapshot, String targetId) {
    }

    public final int kind;

    public ConfigKeys(int kind) {
        this.kind = kind;
    }

    /** The native dialog features that share content needs, one for each kind of content. */
    public enum ShareFeature implements com.facebook.internal.l {
        LINK,
        PHOTOS,
        CAMERA_EFFECT,
        STORY
    }

    /** The native dialog feature that shares content of the class; null when no native dialog shares it. */
    public static com.facebook.internal.l getFeature(Class contentClass) {
        if (com.facebook.share.model.ShareLinkContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.LINK;
        }
        if (com.facebook.share.model.SharePhotoContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.PHOTOS;
        }
        if (com.facebook.share.model.ShareCameraEffectContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.CAMERA_EFFECT;
        }
        if (com.facebook.share.model.ShareStoryContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.STORY;
        }
        return null;
    }
}
