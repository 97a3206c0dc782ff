// Stand-in for a Minecraft server (not a real one): one world named "world" and one player. It
// loads the plugin as a server does (plugin.yml, the main class, its data folder, onEnable), then
// reads the player's actions from standard input, one a line (see README.md).
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler {
	public final ConsoleWorld world = new ConsoleWorld("world");
	public final ConsolePlayer player = new ConsolePlayer(new Location(world, 0, 64, 0));
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final List<Timer> timers = new ArrayList<>();
	private long currentTick;

	private record Timer(Runnable task, long start, long period) implements BukkitTask {
	}

	/** Loads and enables the plugin that plugin.yml names, its data folder under folder/plugins/. */
	@SuppressWarnings("unchecked")
	public ConsoleServer(File folder) throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description;
		try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		for (String command : ((Map<String, Object>) description.get("commands")).keySet())
			commands.put(command, plugin);
		plugin.onEnable();
	}

	/** The server folder is the first argument, server/ by default. */
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println(line + ": " + e);
			}
		}
	}

	/** One action of the player: a command, or what the other lines of README.md say. */
	public void run(String line) {
		if (line.startsWith("/")) {
			dispatchCommand(player, line.substring(1));
			return;
		}
		String[] args = line.split(" +");
		switch (args[0]) {
		case "" -> {
		}
		case "hold" -> {
			player.hand = new ItemStack(Material.valueOf(args[1]));
			if (args.length > 2)
				player.hand.setAmount(Integer.parseInt(args[2]));
		}
		case "tp" -> player.location = new Location(world, Double.parseDouble(args[1]), Double.parseDouble(args[2]),
				Double.parseDouble(args[3]));
		case "locale" -> player.locale = args[1];
		case "op" -> player.op = Boolean.parseBoolean(args[1]);
		case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
		case "click" -> click(Integer.parseInt(args[1]));
		case "inv" -> {
			System.out.println(player.open.getTitle());
			for (int slot = 0; slot < player.open.contents.length; slot++) {
				if (player.open.contents[slot] != null)
					System.out.println("  " + slot + ": " + player.open.contents[slot]);
			}
		}
		case "items" -> {
			world.items.forEach(System.out::println);
			System.out.println(world.items.size() + " dropped items");
		}
		case "pickup" -> world.items.clear();
		default -> System.out.println("unknown action: " + line);
		}
	}

	/** Hands the command to the plugin whose plugin.yml declares it. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String name = words[0].toLowerCase();
		if (commands.containsKey(name))
			commands.get(name).onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		else
			sender.sendMessage("Unknown command: " + words[0]);
	}

	/** Runs the scheduled tasks of each tick, 20 ticks a second. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++, currentTick++) {
			for (Timer timer : timers) {
				if (currentTick >= timer.start() && (currentTick - timer.start()) % timer.period() == 0)
					timer.task().run();
			}
		}
	}

	/**
	 * The player clicks a slot of the window, counted as a server does: the open inventory's slots,
	 * then the player's own. Unless a listener cancels it, an item of the open inventory is taken.
	 */
	public void click(int rawSlot) {
		ConsoleInventory clicked = player.open;
		int top = clicked.contents.length;
		InventoryClickEvent event = new InventoryClickEvent(player, rawSlot);
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		if (!event.isCancelled() && rawSlot < top)
			clicked.contents[rawSlot] = null;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new ConsoleInventory(size, title);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
		}
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Timer timer = new Timer(task, currentTick + delay, period);
		timers.add(timer);
		return timer;
	}
}
