/*
 * Creates components for a dependency container. An instance's kind picks the product: kind 0
 * delegates to FirebaseInstallationsRegistrar, and any other kind builds a VersionPublisher. The
 * publisher is built from all VersionEntry components and a VersionRegistry that is created once
 * and shared.
 */
package app.installs;

import registrar.FirebaseInstallationsRegistrar;

import java.util.Set;

import components.Container;
import components.InstanceFactory;
import platform.VersionEntry;
import platform.VersionPublisher;
import platform.VersionRegistry;

/**
 * Factory whose {@code kind} decides which component it creates.
 */
public final class ComponentFactoryImpl implements InstanceFactory {
  /**
   * The two shared instances differ only in kind, which selects the branch in create.
   */
  public static final ComponentFactoryImpl INSTALLATIONS = new ComponentFactoryImpl(0);
  public static final ComponentFactoryImpl VERSION_PUBLISHER = new ComponentFactoryImpl(1);
  public final int kind;

  public ComponentFactoryImpl(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(Container container) {
    switch (kind) {
      case 0:
        // Passes the whole container on to the registrar's factory method.
        return FirebaseInstallationsRegistrar.a(container);
      // Every kind other than 0 lands here, not just 1.
      default:
        {
          // Collects all VersionEntry components registered in the container into one set.
          Set<VersionEntry> entries = container.setOf(VersionEntry.class);
          VersionRegistry registry = VersionRegistry.instance;
          // Lazily create the shared registry.
          if (registry == null) {
            synchronized (VersionRegistry.class) {
              // Read again under the lock, so two threads racing past the first null check still
              // create only one registry.
              registry = VersionRegistry.instance;
              if (registry == null) {
                registry = new VersionRegistry(0);
                VersionRegistry.instance = registry;
              }
            }
          }
          return new VersionPublisher(entries, registry);
        }
    }
  }
}
