package dev.zenmenix.oldsharpness.listener;

import dev.zenmenix.oldsharpness.Config;
import dev.zenmenix.oldsharpness.base.BaseObject;
import dev.zenmenix.oldsharpness.base.IBasePlugin;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Modify the damage dealt by the player
 */
public class DamageTweak extends BaseObject implements Listener {
    private final Config config;

    public DamageTweak(IBasePlugin plugin) {
        super(plugin);
        this.config = (Config) plugin.config();
    }

    /**
     * Runs at default priority, so MONITOR listeners see the damage after this change.
     */
    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK && event.getDamager() instanceof HumanEntity) {
            ItemStack item = ((HumanEntity) event.getDamager()).getInventory().getItemInMainHand();
            // Only a single sword or axe counts; a stacked item gets no bonus.
            if (item.getAmount() == 1 && (item.getType().name().endsWith("_SWORD") || item.getType().name().endsWith("_AXE"))) {
                int sharpnessLevel = item.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
                // Adds level times the configured damage per level, less the vanilla bonus (0.5 + 0.5 per level)
                // already in the damage, e.g. level 2 with 1.25 per level adds 1.0.
                if (sharpnessLevel > 0) event.setDamage(event.getDamage() + sharpnessLevel * config.getDamagePerLevel() - (0.5 + 0.5 * sharpnessLevel));
            }
        }
    }
}
