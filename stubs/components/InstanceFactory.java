// Stand-in for firebase-components' com.google.firebase.components.ComponentFactory under the code's short name: the
// real create(ComponentContainer) hands the container on, held in a Container, to create(Container).
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public interface InstanceFactory extends ComponentFactory<Object> {
    Object create(Container container);

    @Override
    default Object create(ComponentContainer container) {
        return create(new Container(container));
    }
}
