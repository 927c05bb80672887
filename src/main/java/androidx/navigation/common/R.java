package androidx.navigation.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int action = 0x7f040000;
        public static int argType = 0x7f04003d;
        public static int destination = 0x7f04016d;
        public static int enterAnim = 0x7f0401a3;
        public static int exitAnim = 0x7f0401ae;
        public static int launchSingleTop = 0x7f040261;
        public static int mimeType = 0x7f0402ff;
        public static int nullable = 0x7f04033c;
        public static int popEnterAnim = 0x7f040366;
        public static int popExitAnim = 0x7f040367;
        public static int popUpTo = 0x7f040368;
        public static int popUpToInclusive = 0x7f040369;
        public static int popUpToSaveState = 0x7f04036a;
        public static int restoreState = 0x7f040385;
        public static int route = 0x7f04038a;
        public static int startDestination = 0x7f0403cc;
        public static int uri = 0x7f04049a;

        private attr() {
        }
    }

    public static final class styleable {
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;
        public static int[] NavAction = new int[]{android.R.attr.id, attr.destination, attr.enterAnim, attr.exitAnim, attr.launchSingleTop, attr.popEnterAnim, attr.popExitAnim, attr.popUpTo, attr.popUpToInclusive, attr.popUpToSaveState, attr.restoreState};
        public static int[] NavArgument = new int[]{android.R.attr.name, android.R.attr.defaultValue, attr.argType, attr.nullable};
        public static int[] NavDeepLink = new int[]{android.R.attr.autoVerify, attr.action, attr.mimeType, attr.uri};
        public static int[] NavGraphNavigator = new int[]{attr.startDestination};
        public static int[] Navigator = new int[]{android.R.attr.label, android.R.attr.id, attr.route};

        private styleable() {
        }
    }
}
