// Stand-in for MoPub's error codes.
package com.mopub.mobileads;

/**
 * MoPub defines many more codes.
 */
public enum MoPubErrorCode {
	ADAPTER_CONFIGURATION_ERROR,
	NO_FILL
}
