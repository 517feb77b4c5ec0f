// Stands in for two outside helpers that MediaUtils calls under this name: Compose's currentCompositeKeyHash (the
// composer's compound key hash) and the Facebook SDK's share utility getPhotoUrls (a photo content's image URLs for
// the native share dialog; each photo's URL; bitmap photos, which need the attachment store k0, are left out).
package unnamed

import com.facebook.share.model.SharePhotoContent
import java.util.UUID

object SectionComponents {
    @JvmStatic
    fun currentCompositeKey(composer: UiComposer): Int = composer.compoundKeyHash

    /**
     * Uses each photo's toString, not its image URL.
     */
    @JvmStatic
    fun getPhotoUrls(content: SharePhotoContent, callId: UUID): List<String>? = content.photos.map { it.toString() }
}
