// Stands in for the Facebook SDK's native share dialog parameters: plain, the same bundle as the
// legacy dialog's.
package unnamed

import android.os.Bundle
import com.facebook.share.model.ShareContent
import java.util.UUID

object ShareParameterBuilder {
    @JvmStatic
    fun shareParameters(callId: UUID, content: ShareContent<*, *>): Bundle? = MediaUtils.buildShareBundle(callId, content)
}
