/*
 * Contract for building a non-null AdConfigMarker from a Context and AdResult.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AccountRequestFactory {

    @NonNull
    AdConfigMarker create(
            @NonNull Context context,
            @NonNull AdResult redPacket);

}
