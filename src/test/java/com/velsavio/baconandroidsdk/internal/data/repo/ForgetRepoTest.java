/*
 * Checks ForgetRepo, which keeps one deletion entry per user in a FileCache2 under a temporary
 * folder, with a clock that always reads 1000 seconds. requestDeletion writes a pending entry
 * whose deadline depends on the request type. updateStatus folds a server status into the entry,
 * and clearEntry removes it. A new repo for the same user reads what an earlier one stored.
 */
package com.velsavio.baconandroidsdk.internal.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velsavio.baconandroidsdk.internal.storage.FileCache2;
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;
import com.velsavio.baconandroidsdk.model.forget.ForgetState;
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deletion status kept on the device, per user, in the SDK's file cache. */
@RunWith(RobolectricTestRunner.class)
public class ForgetRepoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ForgetRepo repo(String user) {
        // All repos share one cache root and the fixed clock, so deadlines are exact. A repo made
        // later for the same user sees the same stored entry.
        return new ForgetRepo(user, new FileCache2(tmp.getRoot()), () -> 1000L);
    }

    @Test
    public void aRequestedDeletionIsDueAfterAWeekOrAMonthForUnderAge() {
        ForgetRepo alice = repo("alice");
        ForgetRepo bob = repo("bob");
        alice.requestDeletion(DeletionRequestType.UserRequested);
        bob.requestDeletion(DeletionRequestType.UnderAge);

        // UserRequested: 1000 + 7 × 86400 = 605800 seconds.
        assertEquals(1000L + 7 * 24 * 3600, alice.getEntry().getDeadlineEpochSeconds());
        assertEquals(ForgetState.Pending, alice.getEntry().getState());
        // A fresh repo for bob reads the stored type, so the entry lives in the cache, not in the
        // repo object.
        assertEquals(DeletionRequestType.UnderAge, repo("bob").getEntry().getDeletionType());
        // UnderAge: 1000 + 30 × 86400 = 2593000 seconds.
        assertEquals(1000L + 30 * 24 * 3600, bob.getEntry().getDeadlineEpochSeconds());
    }

    @Test
    public void aProcessingDeletionIsKeptAsPendingAndClearingForgetsIt() {
        ForgetRepo alice = repo("alice");
        // A Processing status is stored as Pending. Its deadline of 5000 is kept as given, not
        // recomputed from the clock.
        alice.updateStatus(new ForgetUserStatus(ForgetState.Processing, 5000L, DeletionRequestType.Manual, null, null));
        assertEquals(ForgetState.Pending, alice.getEntry().getState());
        assertEquals(5000L, alice.getEntry().getDeadlineEpochSeconds());

        // Without a type in the status or the cache nothing is stored.
        ForgetRepo carol = repo("carol");
        carol.updateStatus(new ForgetUserStatus(ForgetState.Deleted, 1L, null, null, null));
        assertNull(carol.getEntry());

        alice.clearEntry();
        assertNull(alice.getEntry());
    }
}
