package app.home;

/**
 * Empty subclass that adds no members of its own to a_2.
 */
public final class AppGlideModule extends d.c.a.e.a_2 {

}
