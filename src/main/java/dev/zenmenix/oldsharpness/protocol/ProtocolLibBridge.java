/*
 * Rewrites outgoing SET_SLOT and WINDOW_ITEMS packets so that swords and axes with the DAMAGE_ALL
 * enchantment show attack damage and attack speed in their lore, with the vanilla attribute lines
 * hidden. The constructor fills a table of base values keyed by material name and then registers a
 * packet listener. The listener passes each non-null item to adjustItemMeta. That method finds or
 * creates a "When in Main Hand:" block in the lore and writes its three lines. Damage is the base
 * value plus the configured per-level bonus times the enchantment level.
 */
package dev.zenmenix.oldsharpness.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import dev.zenmenix.oldsharpness.Config;
import dev.zenmenix.oldsharpness.base.BaseObject;
import dev.zenmenix.oldsharpness.base.IBasePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLibBridge extends BaseObject implements IProtocolLibBridge {
    private final Config config;
    /**
     * Each array holds two values: the base attack damage at index 0 and the attack speed at index
     * 1. Materials missing from this table are left unchanged.
     */
    private final Map<String, Double[]> baseDamagePerType = new HashMap<>();

    public ProtocolLibBridge(IBasePlugin plugin) {
        super(plugin);
        this.config = (Config) plugin.config();

        baseDamagePerType.put("WOODEN_SWORD", new Double[]{4.0, 1.6});
        baseDamagePerType.put("STONE_SWORD", new Double[]{5.0, 1.6});
        baseDamagePerType.put("GOLDEN_SWORD", new Double[]{4.0, 1.6});
        baseDamagePerType.put("IRON_SWORD", new Double[]{6.0, 1.6});
        baseDamagePerType.put("DIAMOND_SWORD", new Double[]{7.0, 1.6});
        baseDamagePerType.put("NETHERITE_SWORD", new Double[]{8.0, 1.6});

        baseDamagePerType.put("WOODEN_AXE", new Double[]{7.0, 0.8});
        baseDamagePerType.put("STONE_AXE", new Double[]{9.0, 0.8});
        baseDamagePerType.put("GOLDEN_AXE", new Double[]{7.0, 1.0});
        baseDamagePerType.put("IRON_AXE", new Double[]{9.0, 0.9});
        baseDamagePerType.put("DIAMOND_AXE", new Double[]{9.0, 1.0});
        baseDamagePerType.put("NETHERITE_AXE", new Double[]{10.0, 1.0});

        // The table must be filled before this registration, because packets can reach the
        // listener as soon as it is added.
        ProtocolLibrary.getProtocolManager().addPacketListener(
                new PacketAdapter(
                        (JavaPlugin) plugin,
                        ListenerPriority.HIGHEST,
                        PacketType.Play.Server.SET_SLOT,
                        PacketType.Play.Server.WINDOW_ITEMS
                ) {
                    @Override
                    public void onPacketSending(PacketEvent event) {
                        // Any exception is printed and swallowed, so the packet is still sent.
                        try {
                            if (event.getPacketType() == PacketType.Play.Server.SET_SLOT) {
                                // SET_SLOT carries a single item stack through the item modifier.
                                event.getPacket().getItemModifier().getValues().stream().filter(Objects::nonNull)
                                        .forEach(item -> adjustItemMeta(item));
                            } else if (event.getPacketType() == PacketType.Play.Server.WINDOW_ITEMS) {
                                // WINDOW_ITEMS carries whole arrays of stacks. Both the arrays and
                                // their individual slots can be null, so both are filtered out.
                                event.getPacket().getItemArrayModifier().getValues().stream().filter(Objects::nonNull)
                                        .flatMap(Arrays::stream).filter(Objects::nonNull)
                                        .forEach(item -> adjustItemMeta(item));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Edits the stack's meta and writes it back with setItemMeta. Any exception leaves the stack
     * as it was before the edit.
     */
    private void adjustItemMeta(ItemStack itemStack) {
        try {
            // Only stacks that carry DAMAGE_ALL get a custom block. Other stacks keep their normal
            // display.
            if (!itemStack.containsEnchantment(Enchantment.DAMAGE_ALL)) return;
            Double[] damageValues = baseDamagePerType.get(itemStack.getType().name());
            Double baseDamage = damageValues[0];
            if (baseDamage == null) return;
            Double baseSpeed = damageValues[1];

            ItemMeta itemMeta = itemStack.getItemMeta();
            // Hiding the attributes stops the client from showing its own damage numbers next to
            // the lore.
            if (!itemStack.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            }

            List<String> lore;
            if (itemMeta.hasLore()) {
                lore = itemMeta.getLore();
                assert lore != null;
            } else {
                lore = new ArrayList<>();
            }

            int index;
            // Finds the line of an existing header so a repeated send overwrites that block
            // instead of adding a second one.
            for (index = 0; index < lore.size(); index++) {
                if (lore.get(index).contains("When in Main Hand:")) {
                    break;
                }
            }

            // When there is no header, a blank spacer line is appended and the block starts after
            // it. With empty lore, the spacer goes to slot 0 and the block goes to slots 1 to 3.
            // With a header at slot 2, slots 2 to 4 are overwritten or extended.
            if (index == lore.size()) {
                lore.add(index++, "");
            }

            addSetLore(lore, index++, ChatColor.GRAY + "When in Main Hand:");
            addSetLore(lore, index++, ChatColor.DARK_GREEN + " " + getDamageString(itemMeta, baseDamage) + " Attack Damage");
            addSetLore(lore, index, ChatColor.DARK_GREEN + " " + plugin.formatDoubleString(baseSpeed) + " Attack Speed");

            itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
        } catch (Exception e) {
            // Items that cannot be adjusted (e.g. unknown types) are sent unchanged
        }
    }

    /**
     * Overwrites the line at the index when it exists, and otherwise appends. Callers pass indexes
     * in order, so appends stay contiguous.
     */
    private void addSetLore(List<String> lore, int index, String element) {
        if (index >= lore.size()) {
            lore.add(element);
        } else {
            lore.set(index, element);
        }
    }

    /**
     * For example, a DIAMOND_SWORD at level 3 with a per-level value of 1.25 gives 7.0 + 1.25 × 3
     * = 10.75. Without the enchantment, the base value is shown unchanged.
     */
    private String getDamageString(ItemMeta itemMeta, double baseDamage) {
        if (itemMeta.hasEnchant(Enchantment.DAMAGE_ALL)) {
            return plugin.formatDoubleString(baseDamage + config.getDamagePerLevel() * itemMeta.getEnchantLevel(Enchantment.DAMAGE_ALL));
        } else {
            return plugin.formatDoubleString(baseDamage);
        }
    }
}
