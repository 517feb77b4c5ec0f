// Stand-in for the Five ad SDK's movie player listener com.five_corp.ad.internal.movie.exoplayer.a (outside code, not served).
package com.five_corp.ad.internal.movie.exoplayer;

import com.five_corp.ad.internal.l;

public interface a {
    void a(int code, l state);
}
