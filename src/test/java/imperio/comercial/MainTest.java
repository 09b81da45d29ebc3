/*
 * Drives the app's start screen through Host: the splash hides the menu until enough clock has
 * passed, and the menu rows then depend on tipo_usuario in configuracoes. The tests change that
 * column through starter's shared connection and leave and return to get the menu rebuilt. They
 * also check that a row opens its screen, and that Sair releases the wake lock, closes the
 * database and ends the process.
 */
package imperio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Reads the list from main.mostCurrent, so it only works while a main instance is current,
     * which is after Host.start.
     */
    private static ListView menu() {
        return main.mostCurrent._listmenu.getObject();
    }

    @Test
    public void startShowsSplashThenTheMenuOfTheStoredUserType() throws Exception {
        Host h = Host.start();
        assertTrue("database created and open", starter._vsql.IsInitialized());
        assertEquals("https://sistema.example/", starter._vsql.ExecQuerySingleResult("SELECT END_ACESSO FROM configuracoes"));
        assertFalse("menu hidden behind the splash", main.mostCurrent._listmenu.getVisible());
        // 2100 ms of clock carries the app past the splash. The assertion above shows the menu is
        // still hidden before this.
        h.advance(2100);
        assertTrue(main.mostCurrent._listmenu.getVisible());
        assertEquals(Arrays.asList("Clientes", "Consultas", "Cadastrar Cliente", "Mensagens", "Conexão", "Configuração",
                "Atualiza Versão", "Sair"), Host.rows(menu()));

        starter._vsql.ExecNonQuery("UPDATE configuracoes SET tipo_usuario = 3");
        // Updating the row alone changes nothing on screen. The test expects the new type to show
        // only after main is left and resumed.
        h.leaveAndReturn();
        // With type 3 the second row becomes the approval entry, and the other rows are not
        // checked.
        assertEquals("Aprovar/Negar Pedidos", Host.rows(menu()).get(1));

        starter._vsql.ExecNonQuery("UPDATE configuracoes SET tipo_usuario = 6");
        h.leaveAndReturn();
        // Type 6 drops Consultas and Cadastrar Cliente, leaving six rows.
        assertEquals(Arrays.asList("Clientes", "Mensagens", "Conexão", "Configuração", "Atualiza Versão", "Sair"), Host.rows(menu()));
    }

    @Test
    public void menuItemOpensItsScreen() throws Exception {
        Host h = Host.start();
        h.advance(2100);
        h.tapRow(menu(), "Mensagens");
        assertTrue(h.top() instanceof consultamensagem);
    }

    @Test
    public void sairReleasesTheLocksClosesTheDatabaseAndExits() throws Exception {
        Host h = Host.start();
        h.advance(2100);
        // The wake lock is already held once the menu is up. Sair must release it, close
        // starter._vsql and kill this process's pid.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        h.tapRow(menu(), "Sair");
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(starter._vsql.IsInitialized());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
