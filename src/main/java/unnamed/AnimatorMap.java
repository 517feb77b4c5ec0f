package unnamed;

import androidx.collection.ArrayMap;

/** The animators that transitions are running, each with what it animates. */
public class AnimatorMap extends ArrayMap {
}
