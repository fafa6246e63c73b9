/*
 * When a pack report task succeeds, posts a success outcome with the message "Pack report sent!"
 * and the pack id to the repository's reportStatus through FragmentUtils.postSuccess. Both fields
 * are captured at construction and checked for null on each call.
 */
package app.cropping;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;



public final class PackReportSuccessListener implements OnSuccessListener<Void> {

  public final PackRepository owner;
  public final String packId;

  @Override
  public final void onSuccess(Void obj) {
    PackRepository repository = this.owner;
    String id = this.packId;
    Intrinsics.checkNotNullParameter(repository, "this$0");
    Intrinsics.checkNotNullParameter(id, "$packId");
    FragmentUtils.postSuccess("Pack report sent!", id, repository.reportStatus);
  }

  public PackReportSuccessListener(PackRepository owner, String packId) {
    this.owner = owner;
    this.packId = packId;
  }
}
