/*
 * Marker type for the bridge that rewrites item packets through ProtocolLib.
 */
package dev.zenmenix.oldsharpness.protocol;

public interface IProtocolLibBridge {
}
