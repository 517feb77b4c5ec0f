/*
 * Pairs an activity with a list that starts empty and is filled through the public items field.
 * iterator() hands out the list's own iterator, so changing items during iteration fails fast.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityListIterable implements Iterable {

    public final AppCompatActivity activity;

    public final ArrayList items = new ArrayList<>();

    public ActivityListIterable(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
