// Stand-in under the code's name for Dagger's dagger.internal.Preconditions (served): checkBuilderRequirement hands
// on to it.
package injection;

public final class BuilderChecks {
    private BuilderChecks() {}

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
