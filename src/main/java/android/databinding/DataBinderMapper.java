/*
 * Resolves data-binding objects by layout: getLayoutId turns a layout tag into a layout id,
 * getDataBinder binds an inflated view for that id, and convertBrIdToString maps a binding
 * variable id back to its name. Only activity_sales_list is mapped, and any other layout gives
 * null or 0.
 */
package android.databinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case com.oblavia.taxpayreports.R.layout.activity_sales_list:
                return com.oblavia.taxpayreports.databinding.ActivitySalesListBinding.bind(view, bindingComponent);
        }
        return null;
    }

    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch (layoutId) {
        }
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        // The hash only narrows the choice; equals then confirms the tag, since different strings
        // can share a hash.
        switch (code) {
            case 1328743789: {
                if (tag.equals("layout/activity_sales_list_0")) {
                    return com.oblavia.taxpayreports.R.layout.activity_sales_list;
                }
                break;
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // For example, 1 gives "paymentDetails", while 2 or -1 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
                "_all"
                , "paymentDetails"};
    }
}
