package co.enhance.core;

/**
 * Whether the user has agreed to data collection, and how an SDK asks for that agreement.
 */
public class DataConsent {
    public enum Status { OPTED_IN, OPTED_OUT }

    /**
     * API is the only value, so every SDK can only recommend this type.
     */
    public enum Type { API }
}
