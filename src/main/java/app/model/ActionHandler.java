/*
 * Holds two untyped values plus a kind number, and serves as a callback for several interfaces by
 * casting those values to whatever each callback needs. Kind 0 makes the object behave as a value
 * pair: equality, hashing and text compare or show both values, and it can equal an m0.b_2 with
 * the same values. Other kinds keep identity-based equality. Among the callbacks only d checks the
 * kind; the others cast first and second directly, so the creator must store values of the
 * matching types or a ClassCastException follows.
 */
package app.model;

import app.net.d1_2;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import cc.aw0;
import cc.cy;
import cc.d72;
import cc.do0;
import cc.nb1;
import cc.ol1;
import cc.pl1;
import cc.q3_2;
import cc.rx;
import cc.s90;
import cc.t3_2;
import cc.u6_2;
import cc.y90;
import cc.yv0;
import cc.z30;

import com.google.android.gms.common.api.Status;

import gb.z_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kc.lb_2;
import kc.uc_2;
import kc.vd_2;
import kc.we_2;
import kc.yf_2;

import l5.p;

import rb.h0_2;

/** Holds two values and a kind; kind 0 behaves as a value pair, the other kinds select the callback behaviour. */
public class ActionHandler
implements u6_2,
cb.d_2,
z30,
s90,
vd_2 {
    public final int kind;
    /**
     * Not final: set by a constructor and reset by clear, so the same handler can be emptied after
     * use.
     */
    public Object first;
    public Object second;

    /**
     * Leaves both values null, so callbacks that dereference them throw until they are assigned.
     */
    public ActionHandler(int kind) {
        this.kind = kind;
    }

    public ActionHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Takes its values in reverse order: the first argument becomes the second value.
    public ActionHandler(Object second, Object first, int kind, a4.d_2 marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * After clearing, a kind-0 handler equals any kind-0 handler or m0.b_2 whose two values are
     * also null, and hashes to 0.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }

    @Override
    public void b(y90 service) {
        // Needs a Context in first and a String in second; the context is sent wrapped, together
        // with its own package name.
        Context context = (Context)this.first;
        String string = (String)this.second;
        service.z3(new ac.b_2<>(context), string, context.getPackageName());
    }

    @Override
    public void c(boolean value) {
        // The boolean is ignored; first must be the do0 view and second a map whose "id" entry is
        // echoed back in a "htmlLoaded" message.
        do0 view = (do0)this.first;
        Map map = (Map)this.second;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", (String)map.get("id"));
        view.b.d("sendMessageToNativeJs", hashMap);
    }

    @Override
    public void d(Object object) {
        switch (this.kind) {
            // Only kind 2 forwards to the t3_2 argument; every other kind returns without doing
            // anything.
            case 2: {
                q3_2 holder = (q3_2)this.first;
                d72 argument = (d72)this.second;
                ((t3_2)object).n0(holder.h, argument);
                return;
            }
            default: {
                return;
            }
        }
    }

    public void subscribe(nb1 callback) {
        // The pl1 in second is used twice: once to run the aw0 task built from the yv0 source, and
        // again as the executor that runs the completion listener wrapping the callback.
        pl1 executor = (pl1)this.second;
        yv0 source = (yv0)this.first;
        ol1 future = executor.K(new aw0(source, 0));
        p listener = new p(callback, 10);
        pl1 callbackExecutor = (pl1)this.second;
        future.h(new h0_2(future, listener, 6), callbackExecutor);
    }

    @Override
    public boolean equals(Object object) {
        // In kind 0, equality holds against another kind-0 handler or an m0.b_2 whose values match,
        // compared null-safely.
        // Other kinds fall back to identity.
        switch (this.kind) {
            case 0: {
                if (object instanceof ActionHandler && ((ActionHandler)object).kind == 0) {
                    ActionHandler other = (ActionHandler)object;
                    return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
                }
                if (object instanceof m0.b_2) {
                    m0.b_2 pair = (m0.b_2)object;
                    if (Objects.equals(pair.a, this.first) && Objects.equals(pair.b, this.second)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                return super.equals(object);
            }
        }
    }

    @Override
    public void f(com.google.android.gms.ads.AdError error) {
        try {
            String canonicalName = ((cy)this.second).z.getClass().getCanonicalName();
            int code = error.a;
            String message = error.b;
            String domain = error.c;
            // Sizes the builder up front: the fixed text adds 43, 17 and 16 characters (76 in
            // all), plus up to 11 for the widest int code, giving 87.
            int length = String.valueOf(canonicalName).length() + 87 + String.valueOf(message).length() + String.valueOf(domain).length();
            d1_2.d(new StringBuilder(length).append(canonicalName).append("failed to loaded mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString());
            ((rx)this.first).u0(error.a());
            ((rx)this.first).q4(error.a, error.b);
            ((rx)this.first).q0(error.a);
            // If any of the three rx calls throws RemoteException, the ones after it are skipped
            // and the exception is only logged.
            return;
        }
        catch (RemoteException remoteException) {
            d1_2.g("", remoteException);
            return;
        }
    }

    @Override
    public int hashCode() {
        if (this.kind != 0) return super.hashCode();
        // A null value counts as 0. Values hashing to 5 and 3 give 5 ^ 3 = 6, and swapping them
        // gives the same result; this matches equals, which compares both values.
        int secondHash = 0;
        int firstHash;
        Object firstValue = this.first;
        if (firstValue == null) {
            firstHash = 0;
        } else {
            firstHash = firstValue.hashCode();
        }
        Object secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        return firstHash ^ secondHash;
    }

    @Override
    public void i(Object object) {
        yf_2 response = (yf_2)object;
        // A non-empty D marks a failed response: D and C are reported to the uc_2 in first and no
        // token is built.
        if (!TextUtils.isEmpty(response.D)) {
            ((uc_2)this.first).c(new lb_2(response.D, response.C, null));
            return;
        }
        // On success, A, z and B become a "Bearer" token, and this handler is passed along so it
        // receives later callbacks.
        we_2 token = new we_2(response.A, response.z, Long.valueOf(response.B), "Bearer");
        z_2.p((z_2)this.second, token, null, Boolean.FALSE, (uc_2)this.first, this);
    }

    @Override
    public void q(String string) {
        // Turns the string into a Status through f7.a_2.I and reports it to the uc_2 in first.
        Status status = f7.a_2.I(string);
        ((uc_2)this.first).d(status);
    }

    @Override
    public String toString() {
        if (this.kind != 0) return super.toString();
        // For example, values "a" and null print as Pair{a null}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
