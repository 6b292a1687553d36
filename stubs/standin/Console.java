// Stand-in for the server's part: starts the plugin on the stand-in server and takes console commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
    private static final World world = new World("world");
    private static final Player steve = new Player("Steve", new Location(world, 0, 64, 0));
    private static final Server server = new Server(List.of(world), List.of(steve));

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(server);
        Properties yml = new Properties();
        try (InputStream in = Console.class.getResourceAsStream("/plugin.yml")) {
            yml.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        System.out.println("Enabled " + yml.getProperty("name") + " " + yml.getProperty("version").replace("'", ""));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line.trim().split("\\s+"));
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("missing argument: " + line);
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void run(String[] cmd) {
        switch (cmd[0]) {
            case "time":
                String n = cmd[2];
                // The second word is never read, so "time add" also sets the time; only a d suffix
                // (24000 ticks a day) is understood, unlike the game's time command, which also
                // takes s and t.
                world.setFullTime(n.endsWith("d") ? Long.parseLong(n.substring(0, n.length() - 1)) * 24000 : Long.parseLong(n));
                printTime();
                break;
            case "weather":
                if (!List.of("clear", "rain", "thunder").contains(cmd[1])) {
                    System.out.println("unknown weather: " + cmd[1]);
                    return;
                }
                // Thunder only starts a storm here, whereas the game's weather thunder command
                // also turns on thundering.
                world.setStorm(!cmd[1].equals("clear"));
                System.out.println("storm: " + world.hasStorm());
                break;
            case "summon":
                summon(cmd);
                break;
            case "kill":
                LivingEntity mob = find(cmd[1]);
                if (mob != null) {
                    kill(mob, cmd.length > 2 ? cmd[2] : null);
                }
                break;
            case "explode":
                LivingEntity creeper = find(cmd[1]);
                if (creeper != null) {
                    server.getPluginManager().callEvent(new EntityExplodeEvent(creeper));
                    System.out.println(describe(creeper) + ", exploded");
                    creeper.getWorld().remove(creeper);
                }
                break;
            case "tick":
                server.tick(Long.parseLong(cmd[1]));
                printTime();
                break;
            case "list":
                for (World w : server.getWorlds()) {
                    w.getLivingEntities().forEach(e -> System.out.println(describe(e)));
                }
                break;
            default:
                System.out.println("unknown command: " + cmd[0]);
        }
    }

    private static void summon(String[] cmd) {
        EntityType type;
        try {
            type = EntityType.valueOf(cmd[1].toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            type = EntityType.PLAYER;
        }
        if (type == EntityType.PLAYER || type == EntityType.DROPPED_ITEM) {
            System.out.println("unknown mob type: " + cmd[1]);
            return;
        }
        int x = steve.getLocation().getBlockX() + 2;
        int z = steve.getLocation().getBlockZ();
        LivingEntity mob = world.spawnEntity(new Location(world, x, world.getHighestBlockAt(x, z).getY(), z), type);
        if (cmd.length > 2 && cmd[2].equals("powered") && mob instanceof Creeper) {
            ((Creeper) mob).setPowered(true);
        }
        System.out.println(describe(mob) + "; monster spawn limit " + world.getMonsterSpawnLimit());
    }

    private static void kill(LivingEntity mob, String killer) {
        if (killer != null) {
            Player player = server.getOnlinePlayers().stream().filter(p -> p.getName().equals(killer)).findFirst().orElse(null);
            if (player == null) {
                System.out.println("no player " + killer);
                return;
            }
            mob.setKiller(player);
        }
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.BONE)));
        server.getPluginManager().callEvent(new EntityDeathEvent(mob, drops));
        System.out.println("#" + mob.getEntityId() + " " + mob.getType() + " died, drops " + drops);
        mob.getWorld().remove(mob);
    }

    private static LivingEntity find(String id) {
        for (World w : server.getWorlds()) {
            for (LivingEntity e : w.getLivingEntities()) {
                if (String.valueOf(e.getEntityId()).equals(id)) {
                    return e;
                }
            }
        }
        System.out.println("no entity " + id);
        return null;
    }

    private static void printTime() {
        System.out.println("time " + world.getFullTime() + ", day " + world.getFullTime() / 24000);
    }

    private static String describe(LivingEntity mob) {
        StringBuilder line = new StringBuilder("#" + mob.getEntityId() + " " + mob.getType()
                + ", effects " + mob.getActivePotionEffects());
        EntityEquipment eq = mob.getEquipment();
        String[] slots = {"helmet", "chestplate", "leggings", "boots", "main hand"};
        ItemStack[] items = {eq.getHelmet(), eq.getChestplate(), eq.getLeggings(), eq.getBoots(), eq.getItemInMainHand()};
        for (int i = 0; i < slots.length; i++) {
            if (items[i] != null) {
                line.append(", ").append(slots[i]).append(' ').append(items[i]);
            }
        }
        if (mob instanceof Phantom) {
            line.append(", size ").append(((Phantom) mob).getSize());
        }
        if (mob instanceof PigZombie) {
            line.append(", angry ").append(((PigZombie) mob).isAngry());
        }
        if (mob instanceof Creeper) {
            line.append(", powered ").append(((Creeper) mob).isPowered());
        }
        return line.toString();
    }
}
