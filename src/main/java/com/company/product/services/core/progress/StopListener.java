package com.company.product.services.core.progress;

/**
 * Handed in by the caller through ExecuteRequest.Builder.setStopListener; this library only
 * carries it, so it declares no methods.
 */
public interface StopListener {
}
