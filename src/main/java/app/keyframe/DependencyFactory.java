/*
 * Holds three untyped slots whose meaning depends on the constructor used, and serves several
 * callbacks by casting those slots to what each method needs. updateState writes into a
 * ValueDelegate, and createChild and buildComponent build objects from the slots. The auth
 * callbacks pass a request or an error on to stored collaborators, and onAdLoadFailed forwards an
 * ad error. A caller must use the constructor that fills the slots a method reads, or the cast in
 * that method throws.
 */
package app.keyframe;

import app.net.AdLogger;

import com.google.android.gms.ads.AdError;

import android.content.Context;
import android.os.RemoteException;

import adsinternal.AdsComponent;
import adsinternal.AdsComponentRoot;
import adsinternal.MediationLoadCallback;
import adsinternal.MediationResult;
import adsinternal.ResultListener;

import app.cropping.SupportUtils;

import appconfig.AppIdentity;

import authclient.AuthApiClient;

import authinternal.AuthCallback;
import authinternal.AuthRequest;
import authinternal.AuthResponse;
import authinternal.AuthResultCallback;

import authutil.TaskUtils;

import com.google.android.gms.common.api.Status;

import graph.NodeParent;
import graph.NodeSource;

import graphnodes.ChildNode;
import graphnodes.Node;
import graphnodes.NodeConfig;
import graphnodes.NodeOptions;

import injection.BuilderChecks;

import java.util.List;

import mediation.AdLoadCallback;

public class DependencyFactory implements AdLoadCallback, ResultListener, AuthCallback {

  public Object dependencyA;
  public Object dependencyB;
  public Object dependencyC;

  /**
   * dependencyA gets a fresh ValueDelegate for updateState to write into, and dependencyB holds
   * the value that updateState returns.
   */
  public DependencyFactory(Object value) {

    this.dependencyA = new ValueDelegate();
    this.dependencyB = null;

    this.dependencyB = value;
  }

  public DependencyFactory(AdsComponentRoot root) {
    this.dependencyA = root;
  }

  /**
   * The first argument goes into dependencyB and the second into dependencyA; only the third keeps
   * its own slot.
   */
  public DependencyFactory(Object dependencyA, Object dependencyB, Object dependencyC) {
    this.dependencyB = dependencyA;

    this.dependencyA = dependencyB;

    this.dependencyC = dependencyC;
  }

  public DependencyFactory(Object dependencyA, Object dependencyC, Object dependencyB,
          SupportUtils marker) {
    this.dependencyA = dependencyA;
    this.dependencyC = dependencyC;
    this.dependencyB = dependencyB;
  }

  /**
   * startValue goes to the delegate's value and endValue to its initialValue, and dependencyB is
   * returned as it stands.
   */
  public Object updateState(float x, float y, Object startValue, Object endValue, float width, float height, float p1) {
    ValueDelegate t = (ValueDelegate) this.dependencyA;
    Object v = startValue;
    t.value = v;

    Object q = endValue;

    t.initialValue = q;

    return (Object) this.dependencyB;
  }


  public Node createChild(NodeParent parent, NodeConfig config) {
    return new ChildNode(parent, (NodeSource) this.dependencyA, (NodeOptions) this.dependencyC, config, (List) this.dependencyB);
  }

  public AdsComponent buildComponent() {
    // Fails before the component is built if no Context was supplied in dependencyC.
    BuilderChecks.checkBuilderRequirement((Context) this.dependencyC, Context.class);
    return new AdsComponent((AdsComponentRoot) this.dependencyA, (Context) this.dependencyC, (String) this.dependencyB);
  }

  @Override
  public void onResult(Object o) {
    MediationResult result = (MediationResult) o;
  }

  @Override
  public void onAuthSuccess(Object o) {
    AuthResponse errorResult = (AuthResponse) o;
    // The request pairs the identity in dependencyA with the response payload, and the client in
    // dependencyB reports the result to the callback in dependencyC.
    AuthRequest request = new AuthRequest((AppIdentity) this.dependencyA, errorResult.payload);
    ((AuthApiClient) this.dependencyB).execute(request, (AuthResultCallback) this.dependencyC);
  }

  @Override
  public void onAuthFailure(String str) {
    // The error code string becomes a Status, which is reported to the same callback in
    // dependencyC that success results go to.
    Status status = TaskUtils.statusFromErrorCode(str);
    ((AuthResultCallback) this.dependencyC).onError(status);
  }

  @Override
  public void onAdLoadFailed(AdError payload) {
    // A RemoteException from the callback is logged and not rethrown.
    try {
      ((MediationLoadCallback) this.dependencyA).onLoadFailure(payload.toRemoteError());
    } catch (RemoteException e) {
      AdLogger.logError("", e);
    }

  }
}
