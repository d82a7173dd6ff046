package tv.torridex.recruit.common.taskmanager;

/**
 * Told by TasksManager when the download service connects or drops, so a list can redraw its
 * download states.
 */
public interface TaskManagerCallback {
    void postNotifyDataChanged();
}
