/*
 * Tells an attacking player in chat the final damage of each melee hit made with a sword or axe,
 * naming the item and any sharpness level. The handler runs at MONITOR priority and skips
 * cancelled events, so it shows the amount left after handlers of lower priorities.
 */
package dev.zenmenix.oldsharpness.listener;

import dev.zenmenix.oldsharpness.base.BaseObject;
import dev.zenmenix.oldsharpness.base.IBasePlugin;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Monitor and debug how much damage the player deals
 */
public class DamageMonitor extends BaseObject implements Listener {
    private String[] romans = {"I", "II", "III", "IV", "V"};  // Roman numerals for levels 1 to 5

    public DamageMonitor(IBasePlugin plugin) {
        super(plugin);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onDamage(EntityDamageByEntityEvent event) {
        // Only direct melee hits whose damager is a player pass; other damage causes are ignored.
        if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK && event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            ItemStack item = player.getInventory().getItemInMainHand();
            if (item.getType().name().endsWith("_SWORD") || item.getType().name().endsWith("_AXE")) {
                StringBuilder stringBuilder = new StringBuilder("&3[&bOS&3] &7Dealt &f" + plugin.formatDoubleString(event.getDamage()) + "&7 damage with a &f");
                int sharpnessLevel = item.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
                if (sharpnessLevel > 0) stringBuilder.append("Sharpness ").append(romans(sharpnessLevel)).append(' ');
                // For example, DIAMOND_SWORD becomes "diamond sword" before capitalize is applied.
                String itemName = capitalize(item.getType().name().replace("_", " ").toLowerCase());
                stringBuilder.append(itemName).append("&7.");
                msg(player, stringBuilder.toString());
            }
        }
    }

    private String romans(int number) {
        // Requires number of at least 1, which the caller ensures by checking the level first: 3
        // gives "III", while 7 is past the table and gives "7".
        if (number <= romans.length) return romans[number - 1];
        else return String.valueOf(number);
    }
}
