package androidx.fragment.app;

/**
 * Stand-in for androidx's Fragment, which no registry here serves; ImmersionBar's classes name it,
 * so the JVM needs it to load them.
 */
public class Fragment {
}
