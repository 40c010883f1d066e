package app.constants;

/**
 * Types of items defining age of a item as New or Old.
 */
public enum Age {NEW, OLD}
