package tv.torridex.recruit.host;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reaches a screen's data binding and view model (fields mBinding / mViewModel) and views by class. */
public final class Bound {
    private Bound() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    /** A view the screen's binding holds, e.g. view(activity, "searchContent"). */
    public static View view(Object screen, String bindingField) {
        return field(field(screen, "mBinding"), bindingField);
    }

    /** The shown views of a class in every window, top-most window last. */
    public static <T extends View> List<T> all(Class<T> cls) {
        List<T> found = new ArrayList<>();
        for (View root : AppDriver.windows()) collect(root, cls, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> found) {
        if (!v.isShown()) return;
        if (cls.isInstance(v)) found.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, found);
        }
    }
}
