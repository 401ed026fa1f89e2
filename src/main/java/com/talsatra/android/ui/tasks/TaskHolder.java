package com.talsatra.android.ui.tasks;

import com.talsatra.android.ui.SimpleTaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a screen's running tasks across its recreation: on detach every task loses its callback,
 * on attach each gets a callback built for the new activity instance.
 */
public class TaskHolder<ActivityType> {

    /**
     * A running task and the way to build its callback for a given activity instance.
     */
    public abstract static class TaskInstance<ReturnType, TaskType extends InjectingAsyncTask<ReturnType>, ActivityType> {
        private final TaskType task;

        public TaskInstance(TaskType task) {
            this.task = task;
        }

        public TaskType getTask() {
            return task;
        }

        protected abstract SimpleTaskCallback<ReturnType> getTaskCallback(ActivityType activity);

        void attach(ActivityType activity) {
            task.attachCallback(getTaskCallback(activity));
        }
    }

    private final List<TaskInstance<?, ?, ActivityType>> tasks = new ArrayList<>();

    /**
     * Holds the task and attaches its callback for the given activity.
     */
    @SuppressWarnings("unchecked")
    public synchronized <A> void addTaskHolder(TaskInstance<?, ?, A> taskInstance, A activity) {
        tasks.add((TaskInstance<?, ?, ActivityType>) taskInstance);
        taskInstance.attach(activity);
    }

    public synchronized void attach(ActivityType activity) {
        for (TaskInstance<?, ?, ActivityType> instance : tasks) {
            instance.attach(activity);
        }
    }

    public synchronized void detach() {
        for (TaskInstance<?, ?, ActivityType> instance : tasks) {
            instance.getTask().detachCallback();
        }
    }

    /**
     * Forgets a finished task.
     */
    public synchronized void completeTask(InjectingAsyncTask<?> task) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).getTask() == task) {
                tasks.remove(i);
            }
        }
    }

    public synchronized boolean containsTasksOfType(Class<?> type) {
        for (TaskInstance<?, ?, ActivityType> instance : tasks) {
            if (type.isInstance(instance.getTask())) {
                return true;
            }
        }
        return false;
    }

    public synchronized <T> List<T> getTasksOfType(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (TaskInstance<?, ?, ActivityType> instance : tasks) {
            if (type.isInstance(instance.getTask())) {
                result.add(type.cast(instance.getTask()));
            }
        }
        return result;
    }

    /**
     * Cancels and forgets every task of the type; their callbacks hear nothing more.
     */
    public synchronized void cancelTasksOfType(Class<?> type) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            InjectingAsyncTask<?> task = tasks.get(i).getTask();
            if (type.isInstance(task)) {
                task.detachCallback();
                if (task.future != null) {
                    task.cancel(true);
                }
                tasks.remove(i);
            }
        }
    }
}
