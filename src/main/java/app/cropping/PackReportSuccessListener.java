package app.cropping;

import checks.Preconditions;

import tasks.SuccessListener;

/**
 * After a pack report succeeds, posts a confirmation message with packId to the repository's
 * reportStatus.
 */
public final class PackReportSuccessListener implements SuccessListener {

  public final PackRepository owner;
  public final String packId;

  @Override
  public final void onSuccess(Object obj) {
    PackRepository repository = this.owner;
    String id = this.packId;
    // Both captured values must be non-null before the result is posted.
    Preconditions.checkNotNullParameter(repository, "this$0");
    Preconditions.checkNotNullParameter(id, "$packId");
    FragmentUtils.postResult("Pack report sent!", id, repository.reportStatus);
  }

  public PackReportSuccessListener(PackRepository owner, String packId) {
    this.owner = owner;
    this.packId = packId;
  }
}
