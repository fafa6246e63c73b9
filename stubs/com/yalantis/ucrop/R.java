// Stand-in for uCrop's resource class com.yalantis.ucrop.R (uCrop is not served): the ids the app's code takes
// from it are the same resources in the app's own R.
package com.yalantis.ucrop;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int title = com.obretia.minovan.R.id.title;

        private id() {
        }
    }
}
