package unnamed;

import java.util.concurrent.Executor;

// Where launched work runs.
public interface TaskScope extends Executor {
}
