package app.installs;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

/**
 * Factory whose {@code kind} decides which component it creates.
 */
public final class ComponentFactoryImpl implements ComponentFactory<Object> {
  /**
   * Kind 0 builds the installations component; every other kind, including 1, builds the
   * user-agent publisher.
   */
  public static final ComponentFactoryImpl INSTALLATIONS = new ComponentFactoryImpl(0);
  public static final ComponentFactoryImpl VERSION_PUBLISHER = new ComponentFactoryImpl(1);
  public final int kind;

  public ComponentFactoryImpl(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (kind) {
      case 0:
        return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
      default:
        // The user-agent publisher over every LibraryVersion the container holds, with the global registry's
        // versions (the library's own factory: its constructor and registry are not public).
        return DefaultUserAgentPublisher.component().getFactory().create(container);
    }
  }
}
