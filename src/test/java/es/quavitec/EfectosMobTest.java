/*
 * Drives Main and the EfectosMob listener it registers through the stub server, checking what
 * happens to mobs on each in-game day. Each test sets the main world's clock with day(), because
 * every expectation is keyed to whole days. It then spawns mobs through World.spawnEntity, so the
 * spawn event reaches the listener, or fires death, explosion and weather events at the plugin
 * manager. The overridden world and player record spawn limits, messages and sounds into limitsSet
 * and steveGot, so the tests can see those side effects. server.tick advances the scheduler and
 * every world's clock, which the storm tests use to reach the 200-tick mark.
 */
package es.quavitec;

import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EfectosMobTest {
    /**
     * Effect strings in the form effects() builds, a type name and an amplifier; this set at
     * amplifier 0 is what a mob spawning during a storm is expected to get from day 25.
     */
    private static final Set<String> DEATH_TRAIN = Set.of("SPEED 0", "DAMAGE_RESISTANCE 0", "INCREASE_DAMAGE 0");
    /**
     * The same three effects at amplifier 1, expected on every non-spider mob 200 ticks after a
     * storm starts from day 25.
     */
    private static final Set<String> DEATH_TRAIN_STORM = Set.of("SPEED 1", "DAMAGE_RESISTANCE 1", "INCREASE_DAMAGE 1");
    /**
     * Every limit passed to the main world's setMonsterSpawnLimit, duplicates kept; tests compare
     * it as a set when only the values matter, and as a list when it must stay empty.
     */
    private final List<Integer> limitsSet = new ArrayList<>();
    /**
     * Messages and sound names sent to Steve, in arrival order.
     */
    private final List<String> steveGot = new ArrayList<>();
    private final World world = new World("world") {
        @Override
        public void setMonsterSpawnLimit(int limit) {
            limitsSet.add(limit);
            // Calling super keeps the stored limit, so getMonsterSpawnLimit still reads back what
            // the listener set.
            super.setMonsterSpawnLimit(limit);
        }
    };
    /**
     * The second world in the server's list, so a storm here is not the main world's storm.
     */
    private final World nether = new World("world_nether");
    /**
     * The only online player; the overrides record instead of printing.
     */
    private final Player steve = new Player("Steve", new Location(world, 0, 64, 0)) {
        @Override
        public void sendMessage(String message) {
            steveGot.add(message);
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            steveGot.add(sound.name());
        }
    };
    /**
     * The main world must come first, since Main.onEnable takes world index 0.
     */
    private final Server server = new Server(List.of(world, nether), List.of(steve));
    private final Main main = new Main();

    @BeforeEach
    void enable() {
        // World.spawnEntity and setStorm fire events through Bukkit.getServer(), so the server is
        // set before onEnable registers the listener or anything spawns.
        Bukkit.setServer(server);
        main.onEnable();
    }

    /**
     * Sets the first tick of that day, e.g. day(5) gives 120000, which getDays turns back into 5.
     */
    private void day(long day) {
        world.setFullTime(day * 24000);
    }

    private LivingEntity spawn(EntityType type) {
        return spawn(world, type);
    }

    /**
     * Goes through spawnEntity so the listener sees the spawn; the mob is returned even if a
     * handler cancelled it.
     */
    private LivingEntity spawn(World in, EntityType type) {
        return in.spawnEntity(new Location(in, 3.5, 64, -7.5), type);
    }

    /**
     * Order is ignored; the stub keeps one effect per type, so there are no duplicates to lose.
     */
    private static Set<String> effects(LivingEntity mob) {
        return mob.getActivePotionEffects().stream()
                .map(effect -> effect.getType() + " " + effect.getAmplifier()).collect(Collectors.toSet());
    }

    /**
     * Slots in the order helmet, chestplate, leggings, boots, main hand, with "-" for an empty
     * slot.
     */
    private static List<String> gear(LivingEntity mob) {
        EntityEquipment eq = mob.getEquipment();
        return Arrays.stream(new ItemStack[] {eq.getHelmet(), eq.getChestplate(), eq.getLeggings(), eq.getBoots(), eq.getItemInMainHand()})
                .map(item -> item == null ? "-" : item.getType() + " " + item.getEnchantments()).collect(Collectors.toList());
    }

    private List<ItemStack> die(LivingEntity mob, Player killer) {
        mob.setKiller(killer);
        // A mutable list holding one bone, so the listener can clear it; the same list is returned
        // to show what the listener left.
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.BONE)));
        server.getPluginManager().callEvent(new EntityDeathEvent(mob, drops));
        return drops;
    }

    /** 100 spawns: each gets min to max of the allowed effects, and together they get all of them. */
    private void assertSpawnEffects(long day, EntityType type, int min, int max, String... allowed) {
        day(day);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            Set<String> got = effects(spawn(type));
            // Each spawn's effect count must fall in [min, max] and use only allowed effects;
            // failure messages name the type and the set drawn.
            assertTrue(got.size() >= min && got.size() <= max && Set.of(allowed).containsAll(got), type + " " + got);
            seen.addAll(got);
        }
        // Over 100 random spawns every allowed effect must turn up at least once.
        assertEquals(Set.of(allowed), seen, type.name());
    }

    @Test
    void enablingMainRegistersTheListenerThatCountsWholeDays() {
        // 119999 / 24000 is 4 by integer division, and one tick later 120000 gives day 5.
        world.setFullTime(5 * 24000 - 1);
        assertEquals(4, main.getDays());
        spawn(ZOMBIE);
        // No limit is expected while it is still day 4.
        assertEquals(List.of(), limitsSet);
        server.tick(1);
        assertEquals(5, main.getDays());
        spawn(ZOMBIE);
        assertEquals(100, world.getMonsterSpawnLimit());
    }

    @Test
    void spawnsOnDays5To19SetTheMonsterSpawnLimit() {
        day(5);
        spawn(BLAZE);
        assertEquals(Set.of(100), Set.copyOf(limitsSet));
        limitsSet.clear();
        day(19);
        spawn(BLAZE);
        // On day 19 the blaze spawn is expected to set both 100 and 200; Set.copyOf drops repeats
        // and order.
        assertEquals(Set.of(100, 200), Set.copyOf(limitsSet));
        limitsSet.clear();
        for (EntityType leftOut : List.of(CREEPER, ZOMBIE, SKELETON)) {
            spawn(leftOut);
        }
        // Creepers, zombies and skeletons on day 19 are expected to set only 100, not 200.
        assertEquals(Set.of(100), Set.copyOf(limitsSet));
        limitsSet.clear();
        spawn(PILLAGER);
        spawn(EVOKER);
        // Pillagers and evokers are expected to set no limit at all.
        assertEquals(List.of(), limitsSet);
    }

    @Test
    void spawnsGetRandomEffectsByDay() {
        String[] zombieEffects = {"SPEED 3", "REGENERATION 4", "INCREASE_DAMAGE 4", "JUMP 5", "SLOW_FALLING 1", "GLOWING 1", "DAMAGE_RESISTANCE 3"};
        // Zombies on day 5 draw one to three of the seven effects; on days 20 and 25 they draw one
        // to five.
        assertSpawnEffects(5, ZOMBIE, 1, 3, zombieEffects);
        assertSpawnEffects(19, CREEPER, 1, 1, "SPEED 2");
        assertSpawnEffects(5, SKELETON, 0, 1, "DAMAGE_RESISTANCE 4");
        // A phantom on day 10 may get either strength of the effect, but never both.
        assertSpawnEffects(10, PHANTOM, 0, 1, "INCREASE_DAMAGE 2", "INCREASE_DAMAGE 4");
        assertSpawnEffects(20, ZOMBIE, 1, 5, zombieEffects);
        assertSpawnEffects(23, CREEPER, 0, 2, "SPEED 2", "DAMAGE_RESISTANCE 2");
        assertSpawnEffects(25, ZOMBIE, 1, 5, zombieEffects);
        assertSpawnEffects(25, CREEPER, 0, 1, "SPEED 3");
        assertSpawnEffects(25, PHANTOM, 0, 1, "INCREASE_DAMAGE 3");
        assertSpawnEffects(25, SKELETON, 0, 1, "DAMAGE_RESISTANCE 3");
    }

    @Test
    void fromDay15PhantomsSpawnAtSize9AndZombifiedPiglinsAngry() {
        day(15);
        // The stub phantom's size starts at 0, so 9 can only come from the listener.
        assertEquals(9, ((Phantom) spawn(PHANTOM)).getSize());
        assertTrue(((PigZombie) spawn(ZOMBIFIED_PIGLIN)).isAngry());
    }

    @Test
    void onDays10To39ZombiesWearEnchantedIronAndSkeletonsHoldACrossbow() {
        day(10);
        // The leading space separates the material from the enchantment map's text in gear().
        String protection = " {PROTECTION_ENVIRONMENTAL=2}";
        assertEquals(List.of("IRON_HELMET" + protection, "IRON_CHESTPLATE" + protection, "IRON_LEGGINGS" + protection,
                "IRON_BOOTS" + protection, "DIAMOND_SWORD {DAMAGE_ALL=2}"), gear(spawn(ZOMBIE)));
        day(39);
        assertEquals(List.of("-", "-", "-", "-", "CROSSBOW {DAMAGE_ALL=3}"), gear(spawn(SKELETON)));
        // Creepers are expected to stay bare.
        assertEquals(List.of("-", "-", "-", "-", "-"), gear(spawn(CREEPER)));
    }

    @Test
    void fromDay20TheListedMobsDropNothing() {
        day(20);
        for (EntityType type : List.of(IRON_GOLEM, ZOMBIFIED_PIGLIN, GHAST, GUARDIAN, ENDERMAN, WITCH, WITHER_SKELETON,
                EVOKER, PHANTOM, SLIME, DROWNED, BLAZE)) {
            // A null killer means no player was involved; every listed type must end with its bone
            // removed.
            assertEquals(List.of(), die(spawn(type), null), type.name());
        }
        // A zombie is not on the list, so it keeps its one bone even when Steve kills it.
        assertEquals(1, die(spawn(ZOMBIE), steve).size());
    }

    @Test
    void aRavagerKilledByAPlayerOnDays20To29DropsATotemOrBringsBadLuck() {
        // Day 29 is the last day of the ravager range.
        day(29);
        Set<String> badLuck = Set.of(ChatColor.RED + "Vaya que mala suerte, ese ravager no tenia nada :(",
                ChatColor.RED + "Porras... otro ravager sin suerte!", ChatColor.RED + "Nada... hoy no hay totem :(",
                ChatColor.RED + "Hoy no es tu dia!");
        Set<String> seen = new HashSet<>();
        int totems = 0;
        // 2100 kills miss the 1% totem less than once in a billion runs.
        for (int i = 0; i < 2100; i++) {
            steveGot.clear();
            LivingEntity ravager = spawn(RAVAGER);
            // getEntities returns a copy, so this snapshot fixes the entity count before the kill.
            List<Entity> dropped = world.getEntities();
            die(ravager, steve);
            // The world appends new entities, so anything past the snapshot's size was dropped by
            // this death.
            dropped = world.getEntities().subList(dropped.size(), world.getEntities().size());
            // A totem is expected with exactly a yellow message followed by the level-up sound.
            if (steveGot.equals(List.of(ChatColor.YELLOW + "Un totem!", "ENTITY_PLAYER_LEVELUP"))) {
                Item totem = (Item) dropped.get(0);
                assertEquals(Material.TOTEM_OF_UNDYING, totem.getItemStack().getType());
                // Compared as text because the stub Location defines no equals.
                assertEquals(ravager.getLocation().toString(), totem.getLocation().toString());
                totems++;
            } else {
                // Otherwise exactly one of the four red messages and no dropped entity.
                assertEquals(1, steveGot.size());
                assertTrue(badLuck.contains(steveGot.get(0)), steveGot.get(0));
                assertEquals(List.of(), dropped);
                seen.add(steveGot.get(0));
            }
        }
        assertTrue(totems > 0);
        // All four messages must appear across the kills.
        assertEquals(badLuck, seen);
    }

    @Test
    void aChargedCreeperLosesItsEffectsWhenItExplodesAndAnUnchargedOneKeepsThem() {
        // No day is set, so the clock stands at 0; the explosion events are fired directly rather
        // than by spawning.
        Creeper charged = (Creeper) spawn(CREEPER);
        Creeper uncharged = (Creeper) spawn(CREEPER);
        charged.setPowered(true);
        for (Creeper creeper : List.of(charged, uncharged)) {
            creeper.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 2));
            creeper.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 600, 0));
            server.getPluginManager().callEvent(new EntityExplodeEvent(creeper));
        }
        // The charged creeper loses every effect, the glowing one included.
        assertEquals(Set.of(), effects(charged));
        assertEquals(Set.of("SPEED 2", "GLOWING 0"), effects(uncharged));
    }

    @Test
    void fromDay25AMobSpawningInAStormGetsTheDeathTrainBuffs() {
        day(25);
        // setStorm fires the weather change before the storm flag flips.
        world.setStorm(true);
        assertEquals(DEATH_TRAIN, effects(spawn(BLAZE)));
    }

    @Test
    void deathTrainSpawnBuffsSkipCancelledSpawnsSpidersCreepersAndClearWorlds() {
        day(25);
        world.setStorm(true);
        // The stub CaveSpider extends Spider, and both are expected to get nothing.
        for (EntityType type : List.of(SPIDER, CAVE_SPIDER)) {
            assertEquals(Set.of(), effects(spawn(type)), type.name());
        }
        // A creeper may still get its own day-25 effect, such as SPEED 3, so the check is only
        // that none of the storm-spawn effects appear.
        assertTrue(Collections.disjoint(DEATH_TRAIN, effects(spawn(CREEPER))));
        // The blaze's world is the nether, which has no storm, so it gets nothing even while the
        // main world storms.
        assertEquals(Set.of(), effects(spawn(nether, BLAZE)));
        // create builds the mob without entering it into a world, so the event can be fired
        // already cancelled.
        CreatureSpawnEvent cancelled = new CreatureSpawnEvent(BLAZE.create(new Location(world, 0, 64, 0)));
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        assertEquals(Set.of(), effects(cancelled.getEntity()));
    }

    @Test
    void fromDay25AStormGivesEveryMobButSpidersLevelTwoBuffsAfter200TicksAndItsEndTakesThemAndTheSpawnBuffs() {
        day(26);
        // Spawned before the storm, so no spawn effects; the nether blaze is still expected to get
        // the storm effects.
        List<LivingEntity> mobs = List.of(spawn(WITCH), spawn(BLAZE), spawn(nether, BLAZE));
        List<LivingEntity> spiders = List.of(spawn(SPIDER), spawn(CAVE_SPIDER));
        world.setStorm(true);
        server.tick(199);
        mobs.forEach(mob -> assertEquals(Set.of(), effects(mob)));
        // The 200th tick after the storm begins is the first with effects.
        server.tick(1);
        mobs.forEach(mob -> assertEquals(DEATH_TRAIN_STORM, effects(mob)));
        spiders.forEach(spider -> assertEquals(Set.of(), effects(spider)));
        // Born during the storm, so it gets the amplifier-0 set at spawn.
        LivingEntity stormBorn = spawn(BLAZE);
        world.setStorm(false);
        // After the storm ends the effects last for 199 more ticks and are gone on the 200th, the
        // spawn-time set included.
        server.tick(199);
        mobs.forEach(mob -> assertEquals(DEATH_TRAIN_STORM, effects(mob)));
        server.tick(1);
        mobs.forEach(mob -> assertEquals(Set.of(), effects(mob)));
        assertEquals(Set.of(), effects(stormBorn));
    }

    @Test
    void aStormInAnotherWorldOrBeforeDay25ChangesNoMob() {
        day(24);
        LivingEntity zombie = spawn(ZOMBIE);
        world.setStorm(true);
        server.tick(200);
        // The main world's storm started on day 24 is still on, but no new weather change fires in
        // it here, and only the nether's storm starts.
        day(26);
        nether.setStorm(true);
        server.tick(200);
        assertEquals(Set.of(), effects(zombie));
    }

    @Test
    void beforeDay5AndPastEachJobsLastDayNothingIsApplied() {
        // Day 4 is one before the first day that gives anything.
        day(4);
        for (EntityType type : List.of(ZOMBIE, CREEPER, SKELETON)) {
            assertEquals(Set.of(), effects(spawn(type)), type.name());
        }
        assertEquals(List.of(), limitsSet);
        // Day 9 is one before zombie gear starts.
        day(9);
        assertEquals(List.of("-", "-", "-", "-", "-"), gear(spawn(ZOMBIE)));
        day(14);
        assertEquals(0, ((Phantom) spawn(PHANTOM)).getSize());
        assertFalse(((PigZombie) spawn(ZOMBIFIED_PIGLIN)).isAngry());
        day(19);
        // On day 19 the phantom keeps its bone, since drops are only taken from day 20.
        assertEquals(1, die(spawn(PHANTOM), null).size());
        day(20);
        // Phantoms and skeletons get effects on other days in spawnsGetRandomEffectsByDay, but
        // none are expected on day 20.
        assertEquals(Set.of(), effects(spawn(PHANTOM)));
        assertEquals(Set.of(), effects(spawn(SKELETON)));
        // A ravager with no killer on day 20 is expected to send Steve nothing.
        die(spawn(RAVAGER), null);
        day(24);
        // On day 24, even in a storm, zombies and creepers are expected to get nothing.
        world.setStorm(true);
        for (EntityType type : List.of(ZOMBIE, CREEPER)) {
            assertEquals(Set.of(), effects(spawn(type)), type.name());
        }
        // Drops the limits set by the earlier spawns, so the final check covers only days 30 and
        // 40.
        limitsSet.clear();
        day(30);
        die(spawn(RAVAGER), steve);
        // Day 30 is past the ravager range, so Steve hears nothing.
        assertEquals(List.of(), steveGot);
        // Day 40 is past the gear range.
        day(40);
        assertEquals(List.of("-", "-", "-", "-", "-"), gear(spawn(ZOMBIE)));
        assertEquals(List.of("-", "-", "-", "-", "-"), gear(spawn(SKELETON)));
        assertEquals(List.of(), limitsSet);
    }
}
