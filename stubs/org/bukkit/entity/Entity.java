// Stand-in for the Bukkit 1.16 API (not served): an entity, such as a mob.
package org.bukkit.entity;

public class Entity {
}
