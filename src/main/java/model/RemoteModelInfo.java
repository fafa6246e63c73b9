package model;

import java.util.Arrays;
import java.util.EnumMap;

import kc.m8_2;

import com.google.android.gms.common.internal.Objects;

public abstract class RemoteModelInfo {

  static {
    new EnumMap<>(eh.a_2.class);
    new EnumMap<>(eh.a_2.class);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    // instanceof is false for null, so a null argument returns false here.
    if (!(obj instanceof RemoteModelInfo)) {
      return false;
    }

    return Objects.equal(null, null)
        && Objects.equal(null, null)
        && Objects.equal(null, null);
  }

  @Override
  public int hashCode() {
    // Hashes three slots in the same order that equals compares them, so equal objects hash alike.
    return Arrays.hashCode(new Object[] {null, null, null});
  }

  @Override
  public String toString() {
    m8_2 stringHelper = new m8_2("RemoteModel");
    stringHelper.b("modelName", null);
    stringHelper.b("baseModel", null);
    stringHelper.b("modelType", null);
    return stringHelper.toString();
  }
}
