/*
 * Holds a deferred call: the constructor captures a receiver, up to six arguments and a kind, and
 * run casts them back and makes one call chosen by kind. Kind 1 and the default branch call static
 * MediationServiceImpl methods, while kind 0 calls b on an AdLoader. Every slot is an Object, so
 * the values passed in must match the types the chosen branch casts to, or run throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.five_corp.ad.AdLoader;

import java.util.Map;

public final class DelayedTask implements Runnable
{
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Selects the branch in run; any value other than 0 or 1, including the 2 set by the typed
     * constructor, takes the default branch.
     */
    public final int kind;
    
    public DelayedTask(final Object target, final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth, final int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Fixes kind 2. Arguments go into slots that do not follow parameter order; the String, for
     * example, goes to fifth, which is where the default branch reads it back.
     */
    public DelayedTask(final MediationServiceImpl target, final com.applovin.impl.mediation.h first, final String fifth, final MaxAdapterParametersImpl second, final com.applovin.impl.a3 third, final Activity fourth, final com.applovin.impl.mediation.ads.a.a_2 sixth) {
        this.kind = 2;
        this.target = target;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final Object sixth = this.sixth;
        final Object fifth = this.fifth;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        final Object target = this.target;
        switch (kind) {
            case 1: {
                // In this branch, fourth is read as the callback and fifth and sixth as two maps,
                // so callers must fill those slots in exactly that way.
                MediationServiceImpl.a((MediationServiceImpl)target, (com.applovin.impl.e3)first, (com.applovin.impl.mediation.h)second, (Activity)third, (com.applovin.impl.mediation.ads.a.a_2)fourth, (Map)fifth, (Map)sixth);
                return;
            }
            default: {
                // Reads the slots in the same arrangement the typed constructor filled them.
                MediationServiceImpl.c((MediationServiceImpl)target, (com.applovin.impl.mediation.h)first, (String)fifth, (MaxAdapterParametersImpl)second, (com.applovin.impl.a3)third, (Activity)fourth, (com.applovin.impl.mediation.ads.a.a_2)sixth);
                return;
            }
            case 0: {
                ((AdLoader)target).b((com.five_corp.ad.internal.ad.a)first, (com.five_corp.ad.internal.context.s)second, (com.five_corp.ad.internal.context.f)third, (com.five_corp.ad.j)fourth, (String)fifth, (com.five_corp.ad.i)sixth);
                return;
            }
        }
    }
}
