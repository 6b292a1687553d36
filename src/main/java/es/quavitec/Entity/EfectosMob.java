/*
 * Makes hostile mobs harder as the plugin's day counter rises, by reacting to Bukkit spawn, death,
 * explosion and weather events. Each CreatureSpawnEvent reaches several handlers here. Each
 * handler checks plugin.getDays() against its own day band and may then add long potion effects,
 * armour, weapons, size or anger to the new mob, or rewrite the world-wide monster spawn limit
 * that these handlers share. From day 20, death handling strips the drops of a set of mob types
 * and gives ravager kills a small totem chance. From day 25, storms in the main world start and
 * end a "Death Train" that grants and later strips low-level effects on loaded living entities
 * other than players and spiders.
 */
package es.quavitec.Entity;

import es.quavitec.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Drowned;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Evoker;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Pillager;
import org.bukkit.entity.Player;
import org.bukkit.entity.Ravager;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Registered as a Bukkit listener. It keeps no per-mob state of its own, so every spawn decision
 * is made fresh from the day count, the entity's type and random draws.
 */
public class EfectosMob implements Listener {
    /**
     * Supplies getDays(), the day counter every handler compares against; the world and the
     * scheduler owner are reached through the static Main.instance instead.
     */
    private final Main plugin;
    private EntityType ZOMBIE;
    private EntityType SKELETON;

    public EfectosMob(Main instance) {
        // Stores the plugin whose getDays() decides every day band below.
        this.plugin = instance;
    }
    /**
     * Handles zombies on days 5 to 19 and phantoms on days 10 to 19. The spawn limit it writes is
     * world-wide, and other spawn handlers here write it too, so the value left after a spawn
     * depends on which handler runs last. For a spider spawning on day 12, this method sets 100
     * and then 200, while mobDayDifficulty4 sets 100 for the same spawn.
     */
    @EventHandler
    public void mobDayDifficulty(CreatureSpawnEvent event){

        boolean thunder = Main.instance.world.hasStorm();
        // Draws one offset in -20..20 and adds it to both X and Z, so the derived point moves
        // along a diagonal. A spawn at X 100, Z -30 with offset 7 gives X 107, Z -23, and y is the
        // highest block there.
        int LocInc = ThreadLocalRandom.current().nextInt(-20,21);
        int x = event.getEntity().getLocation().getBlockX()+LocInc;
        int z = event.getEntity().getLocation().getBlockZ()+LocInc;
        int y = Main.instance.world.getHighestBlockAt(x, z).getY();
        Location newLocation = new Location(Main.instance.world, x, y, z);
        int PlayersOnline = Bukkit.getServer().getOnlinePlayers().size();
        Random rand = new Random();
        // Names of candidate effects. A draw picks one index uniformly, and only names with a
        // matching branch below do anything, so each name is a 1 in 7 chance per draw.
        ArrayList<String> effectList = new ArrayList<>();
        effectList.add("SPEED");
        effectList.add("REGENERATION");
        effectList.add("INCREASE_DAMAGE");
        effectList.add("JUMP");
        effectList.add("SLOW_FALLING");
        effectList.add("GLOWING");
        effectList.add("DAMAGE_RESISTANCE");

        // The upper bound is exclusive, so day 19 is the last day this band covers.
        if(plugin.getDays() >= 5 && plugin.getDays() <20){
            // Pillager and evoker spawns leave the limit untouched; any other spawn, not only a
            // hostile one, sets it to 100.
            if(event.getEntity() instanceof Pillager || event.getEntity() instanceof Evoker){
            }else {
                Main.instance.world.setMonsterSpawnLimit(100);
            }
            if(event.getEntity() instanceof Zombie){
                // nextInt(1, 4) yields 1 to 3 draws. Draws are with replacement, so a zombie can
                // hit the same effect twice and end with fewer distinct effects than draws.
                int randomEffectsTimes = ThreadLocalRandom.current().nextInt(1, 4);
                for(int i=0; i<randomEffectsTimes; i++) {
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);
                    if (randomEffectName.equals("SPEED")) {
                        // Duration is in ticks, about 138 hours at 20 ticks a second. The
                        // amplifier is zero-based, so 3 means level IV.
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 3));
                    }
                    if (randomEffectName.equals("REGENERATION")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 9999999, 4));
                    }
                    if (randomEffectName.equals("INCREASE_DAMAGE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 9999999, 4));
                    }
                    if (randomEffectName.equals("JUMP")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9999999, 5));
                    }
                    if (randomEffectName.equals("SLOW_FALLING")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 9999999, 1));
                    }
                    if (randomEffectName.equals("GLOWING")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 9999999, 1));
                    }
                    if (randomEffectName.equals("DAMAGE_RESISTANCE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 9999999, 3));
                    }
                }
            }
        }
        if(plugin.getDays() >= 10 && plugin.getDays() <20){
            // In this band the limit goes to 200 unless the spawning mob is a pillager, evoker,
            // creeper, zombie or skeleton. On days 10 to 19, a zombie spawn therefore leaves the
            // 100 from the block above, while a spider raises it to 200.
            if(event.getEntity() instanceof Pillager || event.getEntity() instanceof Evoker || event.getEntity() instanceof Creeper || event.getEntity() instanceof Zombie || event.getEntity() instanceof Skeleton){
            }else {
                Main.instance.world.setMonsterSpawnLimit(200);
            }
            if(event.getEntity() instanceof Phantom){
                // Phantoms get 1 to 3 draws, but only INCREASE_DAMAGE is acted on. The chance of
                // getting it is about 14%, 27% or 37% for one, two or three draws.
                int randomEffectsTimes = ThreadLocalRandom.current().nextInt(1, 4);
                for(int i=0; i<randomEffectsTimes; i++) {
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);
                    if (randomEffectName.equals("INCREASE_DAMAGE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 9999999, 4));
                    }
                }
            }
        }
    }

    /**
     * This equips zombies, only in days 10 to 39.
     * The items are built on every call, even outside that range.
     */
    @EventHandler
    public void onSpawn(CreatureSpawnEvent event) {
        // entity and zombie refer to the same object; the instanceof check below, not the variable
        // name, decides whether anything is equipped.
        LivingEntity entity = event.getEntity();

        LivingEntity zombie = entity;
        ItemStack h1 = new ItemStack(Material.IRON_HELMET);
        ItemStack h2 = new ItemStack(Material.IRON_CHESTPLATE);
        ItemStack h3 = new ItemStack(Material.IRON_LEGGINGS);
        ItemStack h4 = new ItemStack(Material.IRON_BOOTS);
        ItemStack h5 = new ItemStack(Material.DIAMOND_SWORD);

        // addEnchantment checks the enchantment against the item and its level limit and throws
        // IllegalArgumentException if they don't fit. Level 2 protection on armour and level 2
        // sharpness on a sword are within range.
        h1.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        h2.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        h3.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        h4.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        h5.addEnchantment(Enchantment.DAMAGE_ALL, 2);
        // Replaces whatever the zombie spawned wearing or holding in these five slots.
        if(zombie instanceof Zombie && plugin.getDays() >= 10 && plugin.getDays() < 40) {
            EntityEquipment eq = zombie.getEquipment();
            eq.setHelmet(h1);
            eq.setChestplate(h2);
            eq.setLeggings(h3);
            eq.setBoots(h4);
            eq.setItemInMainHand(h5);
        }
    }

    /**
     * Gives every skeleton spawned on days 10 to 39 a crossbow in its main hand, replacing
     * whatever it held.
     */
    @EventHandler
    public void onSpawn1(CreatureSpawnEvent event1) {
        LivingEntity entity = event1.getEntity();

        LivingEntity skeleton = entity;
        ItemStack crossbow = new ItemStack(Material.CROSSBOW);
        // Sharpness does not normally apply to a crossbow, so addUnsafeEnchantment is used;
        // addEnchantment would throw for this pairing.
        crossbow.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
        if (skeleton instanceof Skeleton && plugin.getDays() >= 10 && plugin.getDays() < 40) {
            EntityEquipment eq = skeleton.getEquipment();
            eq.setItemInMainHand(crossbow);
        }
    }

    /**
     * Gives creepers spawned on days 5 to 19 a chance of SPEED at amplifier 2 (level III). Like
     * mobDayDifficulty, it writes a world spawn limit of 100 on every non-pillager, non-evoker
     * spawn in that band.
     */
    @EventHandler
    public void mobDayDifficulty1(CreatureSpawnEvent event){

        boolean thunder = Main.instance.world.hasStorm();
        int LocInc = ThreadLocalRandom.current().nextInt(-20,21);
        int x = event.getEntity().getLocation().getBlockX()+LocInc;
        int z = event.getEntity().getLocation().getBlockZ()+LocInc;
        int y = Main.instance.world.getHighestBlockAt(x, z).getY();
        Location newLocation = new Location(Main.instance.world, x, y, z);
        int PlayersOnline = Bukkit.getServer().getOnlinePlayers().size();
        Random rand = new Random();
        ArrayList<String> effectList = new ArrayList<>();
        effectList.add("SPEED");
        effectList.add("REGENERATION");
        effectList.add("INCREASE_DAMAGE");
        effectList.add("JUMP");
        effectList.add("SLOW_FALLING");
        effectList.add("GLOWING");
        effectList.add("DAMAGE_RESISTANCE");

        if(plugin.getDays() >= 5 && plugin.getDays() <20){
            if(event.getEntity() instanceof Pillager || event.getEntity() instanceof Evoker){
            }else {
                Main.instance.world.setMonsterSpawnLimit(100);
            }
            if(event.getEntity() instanceof Creeper){
                // There are 1 to 3 draws over seven names, and only SPEED is acted on. A creeper
                // therefore gets SPEED with a chance between 1/7 and 1 - (6/7)^3, about 37%; a
                // repeated hit reapplies the same effect.
                int randomEffectsTimes = ThreadLocalRandom.current().nextInt(1, 4);
                for(int i=0; i<randomEffectsTimes; i++) {
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);
                    if (randomEffectName.equals("SPEED")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
                    }
                }
            }
        }
    }

    /**
     * Repeats the phantom rule of mobDayDifficulty for days 10 to 19, with amplifier 2 instead of
     * 4, so a phantom can roll INCREASE_DAMAGE in both handlers. Which level it ends with depends
     * on the order the two handlers run and how the server merges effects of one type.
     */
    @EventHandler
    public void mobDayDifficulty6(CreatureSpawnEvent event){

        boolean thunder = Main.instance.world.hasStorm();
        int LocInc = ThreadLocalRandom.current().nextInt(-20,21);
        int x = event.getEntity().getLocation().getBlockX()+LocInc;
        int z = event.getEntity().getLocation().getBlockZ()+LocInc;
        int y = Main.instance.world.getHighestBlockAt(x, z).getY();
        Location newLocation = new Location(Main.instance.world, x, y, z);
        int PlayersOnline = Bukkit.getServer().getOnlinePlayers().size();
        Random rand = new Random();
        ArrayList<String> effectList = new ArrayList<>();
        effectList.add("SPEED");
        effectList.add("REGENERATION");
        effectList.add("INCREASE_DAMAGE");
        effectList.add("JUMP");
        effectList.add("SLOW_FALLING");
        effectList.add("GLOWING");
        effectList.add("DAMAGE_RESISTANCE");

        if(plugin.getDays() >= 10 && plugin.getDays() <20){
            // Same exclusion list and limit as the day 10 block of mobDayDifficulty.
            if(event.getEntity() instanceof Pillager || event.getEntity() instanceof Evoker || event.getEntity() instanceof Creeper || event.getEntity() instanceof Zombie || event.getEntity() instanceof Skeleton){
            }else {
                Main.instance.world.setMonsterSpawnLimit(200);
            }
            if(event.getEntity() instanceof Phantom){
                int randomEffectsTimes = ThreadLocalRandom.current().nextInt(1, 4);
                for(int i=0; i<randomEffectsTimes; i++) {
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);
                    if (randomEffectName.equals("INCREASE_DAMAGE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 9999999, 2));
                    }
                }
            }
        }
    }

    /**
     * Covers the later day bands: skeleton resistance on days 5 to 19, phantom size and PigZombie
     * anger from day 15, zombie and creeper rolls on days 20 to 23, and five-draw rolls for
     * zombies, creepers, phantoms and skeletons from day 25. On day 24, only the day 15 band of
     * this method applies.
     */
    @EventHandler
    public void mobDayDifficulty2(CreatureSpawnEvent event){

        boolean thunder = Main.instance.world.hasStorm();
        int LocInc = ThreadLocalRandom.current().nextInt(-20,21);
        int x = event.getEntity().getLocation().getBlockX()+LocInc;
        int z = event.getEntity().getLocation().getBlockZ()+LocInc;
        int y = Main.instance.world.getHighestBlockAt(x, z).getY();
        Location newLocation = new Location(Main.instance.world, x, y, z);
        int PlayersOnline = Bukkit.getServer().getOnlinePlayers().size();
        Random rand = new Random();
        ArrayList<String> effectList = new ArrayList<>();
        effectList.add("SPEED");
        effectList.add("REGENERATION");
        effectList.add("INCREASE_DAMAGE");
        effectList.add("JUMP");
        effectList.add("SLOW_FALLING");
        effectList.add("GLOWING");
        effectList.add("DAMAGE_RESISTANCE");

        if(plugin.getDays() >= 5 && plugin.getDays() <20){
            if(event.getEntity() instanceof Pillager || event.getEntity() instanceof Evoker){
            }else {
                Main.instance.world.setMonsterSpawnLimit(100);
            }
            if(event.getEntity() instanceof Skeleton){
                // Skeletons act only on DAMAGE_RESISTANCE, applied at amplifier 4, level V.
                int randomEffectsTimes = ThreadLocalRandom.current().nextInt(1, 4);
                for(int i=0; i<randomEffectsTimes; i++) {
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);

                    if (randomEffectName.equals("DAMAGE_RESISTANCE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 9999999, 4));
                    }
                }
            }
        }
        // There is no upper bound: from day 15 on, every phantom spawns with size 9 and every
        // PigZombie spawns already angry, whatever the other bands add.
        if(plugin.getDays() >= 15){
            if(event.getEntity() instanceof Phantom){
                Phantom phantom = (Phantom) event.getEntity();
                phantom.setSize(9);
            }
            if(event.getEntity() instanceof PigZombie){
                PigZombie pigman = (PigZombie) event.getEntity();
                pigman.setAngry(true);
            }
        }
        if(plugin.getDays() >= 20 && plugin.getDays() <24){
            // nextInt(3, 6) gives 3 to 5 draws, more than the 1 to 3 of the earlier band. It is
            // drawn once per spawn, even when the mob isn't a zombie.
            int randomEffectsTimes = ThreadLocalRandom.current().nextInt(3, 6);
            if(event.getEntity() instanceof Zombie){
                for(int i=0; i<randomEffectsTimes; i++) {
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);
                    if (randomEffectName.equals("SPEED")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 3));
                    }
                    if (randomEffectName.equals("REGENERATION")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 9999999, 4));
                    }
                    if (randomEffectName.equals("INCREASE_DAMAGE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 9999999, 4));
                    }
                    if (randomEffectName.equals("JUMP")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9999999, 5));
                    }
                    if (randomEffectName.equals("SLOW_FALLING")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 9999999, 1));
                    }
                    if (randomEffectName.equals("GLOWING")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 9999999, 1));
                    }
                    if (randomEffectName.equals("DAMAGE_RESISTANCE")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 9999999, 3));
                    }
                }
            }
            // Nested inside the same day test, so it holds whenever reached. It opens the scope
            // for the creeper rolls.
            if(plugin.getDays() >= 20 && plugin.getDays() <24){
                int randomEffectsTimes1 = ThreadLocalRandom.current().nextInt(3, 6);
                // Creepers get two independent rolls of 3 to 5 draws each: one for SPEED at
                // amplifier 2 and, below, one for DAMAGE_RESISTANCE at amplifier 2. Each lands
                // with a chance between about 37% and 54%.
                if(event.getEntity() instanceof Creeper){
                    for(int i=0; i<randomEffectsTimes1; i++) {
                        int randomIndex1 = rand.nextInt(effectList.size());
                        String randomEffectName1 = effectList.get(randomIndex1);
                        if (randomEffectName1.equals("SPEED")) {
                            event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
                        }
                    }
                }
                if(plugin.getDays() >= 20 && plugin.getDays() <24){
                    int randomEffectsTimes2 = ThreadLocalRandom.current().nextInt(3, 6);
                    if(event.getEntity() instanceof Creeper){
                        for(int i=0; i<randomEffectsTimes2; i++) {
                            int randomIndex = rand.nextInt(effectList.size());
                            String randomEffectName = effectList.get(randomIndex);
                            if (randomEffectName.equals("DAMAGE_RESISTANCE")) {
                                event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 9999999, 2));
                            }
                        }
                    }
                }
            }
        }
                    // Sits outside the day 20 to 23 block, so it runs for any spawn from day 25
                    // on; the inner day checks repeat this one.
                    if(plugin.getDays() >= 25){
                        if(event.getEntity() instanceof Zombie){
                            // Uses a fixed five draws. A given effect is missed entirely with
                            // chance (6/7)^5, about 46%, so each effect lands about 54% of the
                            // time.
                            for(int i=0; i<5; i++) {
                                int randomIndex1= rand.nextInt(effectList.size());
                                String randomEffectName1= effectList.get(randomIndex1);
                                if (randomEffectName1.equals("SPEED")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 3));
                                }
                                if (randomEffectName1.equals("REGENERATION")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 9999999, 4));
                                }
                                if (randomEffectName1.equals("INCREASE_DAMAGE")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 9999999, 4));
                                }
                                if (randomEffectName1.equals("JUMP")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9999999, 5));
                                }
                                if (randomEffectName1.equals("SLOW_FALLING")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 9999999, 1));
                                }
                                if (randomEffectName1.equals("GLOWING")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 9999999, 1));
                                }
                                if (randomEffectName1.equals("DAMAGE_RESISTANCE")) {
                                    event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 9999999, 3));
                                }
                            }
                        }
                        if(plugin.getDays() >= 25){
                            // SPEED is at amplifier 3 here, one level above the days 20 to 23
                            // roll.
                            if(event.getEntity() instanceof Creeper){
                                for(int i=0; i<5; i++) {
                                    int randomIndex1= rand.nextInt(effectList.size());
                                    String randomEffectName1= effectList.get(randomIndex1);
                                    if (randomEffectName1.equals("SPEED")) {
                                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 3));
                                    }
                                }
                            }
                        }
                        if(plugin.getDays() >= 25){
                            // INCREASE_DAMAGE is at amplifier 3. The day 15 size change also
                            // applies to these phantoms.
                            if(event.getEntity() instanceof Phantom){
                                for(int i=0; i<5; i++) {
                                    int randomIndex1= rand.nextInt(effectList.size());
                                    String randomEffectName1= effectList.get(randomIndex1);
                                    if (randomEffectName1.equals("INCREASE_DAMAGE")) {
                                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 9999999, 3));
                                    }
                                }
                            }
                        }
                        if(plugin.getDays() >= 25){
                            // Same five-draw rule, acting only on DAMAGE_RESISTANCE at amplifier
                            // 3.
                            if(event.getEntity() instanceof Skeleton){
                                for(int i=0; i<5; i++) {
                                    int randomIndex1= rand.nextInt(effectList.size());
                                    String randomEffectName1= effectList.get(randomIndex1);
                                    if (randomEffectName1.equals("DAMAGE_RESISTANCE")) {
                                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 9999999, 3));
                                    }
                                }
                            }
                        }
                    }
    }

    /**
     * Its list holds only SPEED, so every draw matches: each creeper spawned on days 10 to 19
     * always gets SPEED at amplifier 2, applied 1 to 3 times. It also sets the spawn limit to 100
     * for non-pillager, non-evoker spawns, which can overwrite the 200 written by the day 10
     * blocks of other handlers.
     */
    @EventHandler
    public void mobDayDifficulty4(CreatureSpawnEvent event){

        boolean thunder = Main.instance.world.hasStorm();
        int LocInc = ThreadLocalRandom.current().nextInt(-20,21);
        int x = event.getEntity().getLocation().getBlockX()+LocInc;
        int z = event.getEntity().getLocation().getBlockZ()+LocInc;
        int y = Main.instance.world.getHighestBlockAt(x, z).getY();
        Location newLocation = new Location(Main.instance.world, x, y, z);
        int PlayersOnline = Bukkit.getServer().getOnlinePlayers().size();
        Random rand = new Random();
        ArrayList<String> effectList = new ArrayList<>();
        effectList.add("SPEED");

        if(plugin.getDays() >= 10 && plugin.getDays() <20){
            if(event.getEntity() instanceof Pillager || event.getEntity() instanceof Evoker){
            }else {
                Main.instance.world.setMonsterSpawnLimit(100);
            }
            if(event.getEntity() instanceof Creeper){
                int randomEffectsTimes = ThreadLocalRandom.current().nextInt(1, 4);
                for(int i=0; i<randomEffectsTimes; i++) {
                    // rand.nextInt(1) is always 0, the single SPEED entry.
                    int randomIndex = rand.nextInt(effectList.size());
                    String randomEffectName = effectList.get(randomIndex);
                    if (randomEffectName.equals("SPEED")) {
                        event.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999999, 2));
                    }
                }
            }
        }
    }
    /**
     * From day 20 on, strips the normal drops of the listed mob types. On days 20 to 29, a
     * player's kill of a ravager also rolls for a totem.
     */
    @EventHandler
    public void mobDropRemove(EntityDeathEvent event){
        if(plugin.getDays() >= 20) {
            LivingEntity mob = event.getEntity();
            if (mob instanceof IronGolem || mob instanceof PigZombie ||  mob instanceof Ghast || mob instanceof Guardian || mob instanceof Enderman || mob instanceof Witch || mob instanceof WitherSkeleton || mob instanceof Evoker || mob instanceof Phantom || mob instanceof Slime || mob instanceof Drowned || mob instanceof Blaze) { //Remover drops de estos mobs.
                // Clearing the list the event hands out removes those items before they spawn.
                // Experience is a separate value on the event and is left as is.
                List<ItemStack> drops = event.getDrops();
                drops.clear();
            }
        }
        if(plugin.getDays() >= 20 && plugin.getDays() <30) {
            // Kills with no player killer stop here; the drop clearing above has already run for
            // them.
            if (event.getEntity().getKiller() == null) {
                return;
            }
            LivingEntity mob = event.getEntity();
            Player killer = event.getEntity().getKiller();
            if (mob instanceof Ravager) {
                // nextInt(1, 101) gives 1 to 100, so matching one value is a 1 in 100 chance.
                int randomProbability = ThreadLocalRandom.current().nextInt(1, 101);
                // nextInt(1, 5) gives 1 to 4, one value per message below, so exactly one message
                // is sent on a miss. It is rolled on every ravager kill, even when the totem wins.
                int randomSentence = ThreadLocalRandom.current().nextInt(1, 4+1);
                if (randomProbability == 69) {
                    // The totem is spawned straight into the world at the ravager's location
                    // instead of being added to the event's drop list.
                    ItemStack totem = new ItemStack(Material.TOTEM_OF_UNDYING, 1, (short) 3);
                    mob.getWorld().dropItem(mob.getLocation(), totem);
                    killer.sendMessage(ChatColor.YELLOW + "Un totem!");
                    // The sound is played only to the killer, at the killer's own position.
                    killer.playSound(killer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, -5);
                } else {
                    if (randomSentence == 1) {
                        // killer is already known to be non-null from the return above, so this
                        // assertion holds.
                        assert killer != null;
                        killer.sendMessage(ChatColor.RED + "Vaya que mala suerte, ese ravager no tenia nada :(");
                    } else if (randomSentence == 2) {
                        assert killer != null;
                        killer.sendMessage(ChatColor.RED + "Porras... otro ravager sin suerte!");
                    } else if (randomSentence == 3) {
                        assert killer != null;
                        killer.sendMessage(ChatColor.RED + "Nada... hoy no hay totem :(");
                    } else if (randomSentence == 4) {
                        assert killer != null;
                        killer.sendMessage(ChatColor.RED + "Hoy no es tu dia!");
                    }
                }
            }
        }
    }
    /**
     * When a charged creeper explodes, every potion effect it holds, including those from the
     * spawn handlers here, is removed from it; uncharged creepers keep theirs.
     */
    @EventHandler
    public void onPoweredCreeperExplode(EntityExplodeEvent e) {
        if (e.getEntity() instanceof Creeper) {
            Creeper c = (Creeper) e.getEntity();
            if (c.isPowered()) {
                for (PotionEffect eff : c.getActivePotionEffects()) {
                    c.removePotionEffect(eff.getType());
                }
            }
        }
    }

    // DEATH TRAIN MODS //
    @EventHandler
    public void onDeathTrainActive(CreatureSpawnEvent e) {
        // The annotation does not ask Bukkit to skip cancelled events, so this check does it by
        // hand: a spawn that was cancelled gets no effects.
        if (e.isCancelled()) return;
        // Checks for a storm in the spawn location's own world, not Main.instance.world.
        if (plugin.getDays() >= 25 && e.getLocation().getWorld().hasStorm()) {
            // Players, spiders, cave spiders and creepers are excluded. Every other living mob,
            // passive ones included, gets the three effects at amplifier 0, level I, for
            // Integer.MAX_VALUE ticks.
            if (e.getEntity().getType() != EntityType.PLAYER && e.getEntity().getType() != EntityType.SPIDER && e.getEntity().getType() != EntityType.CAVE_SPIDER && e.getEntity().getType() != EntityType.CREEPER) {
                e.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
                e.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 0));
                e.getEntity().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 0));
            }
        }
    }

    /**
     * Runs only from day 25, and only for the world whose name matches Main.instance.world,
     * ignoring case. In both branches it waits 200 ticks, about 10 seconds, then walks every
     * entity in every loaded world, not only that world.
     */
    @EventHandler
    public void onWC(WeatherChangeEvent e) {
        if (plugin.getDays() < 25) return;
        if (e.getWorld().getName().equalsIgnoreCase(Main.instance.world.getName())) {
            // toWeatherState() is false when the storm is ending, and the task then strips the
            // Death Train effects; when it is true, the else branch grants them.
            if (!e.toWeatherState())
                Bukkit.getServer().getScheduler().runTaskLater(Main.instance, new Runnable() {
                    public void run() {
                        for (World w : Bukkit.getWorlds()) {
                            for (Entity ent : w.getEntities()) {
                                // Players, spiders and cave spiders are skipped; creepers are not,
                                // unlike in onDeathTrainActive.
                                if (ent instanceof Player || ent instanceof Spider || ent instanceof CaveSpider) continue;
                                if (ent instanceof LivingEntity) {
                                    LivingEntity liv = (LivingEntity) ent;
                                            for (PotionEffect eff : liv.getActivePotionEffects()) {
                                                // Only effects at amplifier 0 or 1, the levels the
                                                // Death Train grants, are removed. Spawn rolls for
                                                // SPEED, DAMAGE_RESISTANCE and INCREASE_DAMAGE use
                                                // amplifiers 2 to 4, so a zombie holding SPEED at 3
                                                // from its spawn keeps it after the storm.
                                                if (eff.getAmplifier() <= 1) {
                                                    if (eff.getType() == PotionEffectType.INCREASE_DAMAGE || eff.getType() == PotionEffectType.SPEED || eff.getType() == PotionEffectType.DAMAGE_RESISTANCE) {
                                                        liv.removePotionEffect(eff.getType());
                                                    }
                                                } else {
                                                    continue;
                                                }
                                            }

                                }

                            }
                        }
                        // Printed once per storm end, after the scan of all worlds.
                        System.out.println("[PermadeathCore] Se han eliminado todos los efectos de poción del Death Train");
                    }

                }, 200L);
            else
                Bukkit.getServer().getScheduler().runTaskLater(Main.instance, new Runnable() {
                    public void run() {
                        for (World w : Bukkit.getWorlds()) {
                            for (Entity ent : w.getEntities()) {
                                if (ent instanceof Player || ent instanceof Spider || ent instanceof CaveSpider) continue;
                                if (ent instanceof LivingEntity) {
                                    LivingEntity liv = (LivingEntity) ent;
                                    // Amplifier 1 is level II, one above the spawn-time Death
                                    // Train level. Since it is at most 1, the storm-end task
                                    // removes it again.
                                    liv.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
                                    liv.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));
                                    liv.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1));
                                }
                            }
                        }
                        // Printed once per storm start, after every loaded living entity other
                        // than players and spiders has been given the effects.
                        System.out.println("[PermadeathCore] Se han otorgado los efectos de poción debido al Death Train");
                    }
                }, 200L);
        }
    }
}
