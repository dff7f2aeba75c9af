/*
 * Marker type for parsed results that connections produce and the manager caches.
 */
package service.api;

public interface ApiResponse {
}
