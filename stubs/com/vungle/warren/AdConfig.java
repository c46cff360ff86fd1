// Stands in for the Vungle SDK's play settings; the adapters pass the defaults.
package com.vungle.warren;

public class AdConfig {
}
