/*
 * Three shared validator instances, one per share mode, plus validate, which rejects null content
 * before handing it to the chosen validator. The native and story validators are separate objects
 * of the same NativeShareValidator type, while the web one is a WebShareValidator.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

/** The validators of the share dialog's modes, and the check that runs one over content. */
public final class ShareContentValidator {
    public static final NativeShareValidator nativeValidator = new NativeShareValidator();
    public static final WebShareValidator webValidator = new WebShareValidator();
    public static final NativeShareValidator storyValidator = new NativeShareValidator();

    private ShareContentValidator() {
    }

    /** Throws a FacebookException when there is no content or the validator refuses it. */
    public static void validate(ShareContent content, NativeShareValidator validator) {
        // The null check runs first, so the validator never sees null content; a null validator
        // with non-null content throws NullPointerException at the next call.
        if (content == null) {
            throw new FacebookException("Must provide non-null content to share");
        }
        validator.validate(content);
    }
}
