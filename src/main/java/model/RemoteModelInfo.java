/*
 * Value base class for remote model descriptors: two instances are equal when name, base model and
 * model type all match. The hash is built from the same three fields, so equal objects share a
 * hash.
 */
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

  private final String modelName;
  private final eh.a_2 baseModel;
  private final Object modelType;

  protected RemoteModelInfo(String modelName, eh.a_2 baseModel, Object modelType) {
    this.modelName = modelName;
    this.baseModel = baseModel;
    this.modelType = modelType;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof RemoteModelInfo)) {
      return false;
    }

    RemoteModelInfo other = (RemoteModelInfo) obj;
    // Objects.equal treats two nulls as equal, so descriptors with missing fields still compare by
    // value.
    return Objects.equal(modelName, other.modelName)
        && Objects.equal(baseModel, other.baseModel)
        && Objects.equal(modelType, other.modelType);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {modelName, baseModel, modelType});
  }

  @Override
  public String toString() {
    // Each field is handed to the helper with its label, and the helper produces the returned
    // text.
    m8_2 stringHelper = new m8_2("RemoteModel");
    stringHelper.b("modelName", modelName);
    stringHelper.b("baseModel", baseModel);
    stringHelper.b("modelType", modelType);
    return stringHelper.toString();
  }
}
