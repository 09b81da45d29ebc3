package imperio.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * On-screen numeric keypad built inside a caller's panel. It has a KG/CX/UN unit choice and a
 * quantity field that changes only through its own buttons. When the user finishes, it reports to
 * the sub named xRetorno in the module xModulo.
 */
public class xtecladoruptura extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one table of event subs. The first instance to initialize
     * fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, so later Initialize calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "imperio.comercial.xtecladoruptura");
            // Only the very first instance loads the sub table; every later instance takes the
            // cached one.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This runs on every Initialize call, not only the first. All fields below are therefore
        // replaced by fresh, uninitialized wrappers each time.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", imperio.comercial.xtecladoruptura.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xeditquant = null;
public anywheresoftware.b4a.objects.PanelWrapper _xpanelteclado = null;
public Object _xmodulo = null;
/**
 * Name of the sub in xModulo that receives two arguments: the pressed key's tag and an array of
 * the formatted quantity and the chosen unit.
 */
public String _xretorno = "";
public boolean _xvisivel = false;
/**
 * "P" gives the search layout: digits only, plus ABC and PESQUISAR keys. "N" gives the numeric
 * layout: comma and SALVAR keys.
 */
public String _xtipo = "";
/**
 * Maximum number of digits after the comma in "N" mode, where 0 disables the comma key. It also
 * sizes an array in xButton_Click, so it must not be negative.
 */
public int _xdecimal = 0;
public anywheresoftware.b4a.objects.LabelWrapper _xlabel = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vcheckradio = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vcheckradio1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vcheckradio2 = null;
public b4a.example.dateutils _dateutils = null;
public imperio.comercial.main _main = null;
public imperio.comercial.utils _utils = null;
public imperio.comercial.digitacaopedido _digitacaopedido = null;
public imperio.comercial.starter _starter = null;
public imperio.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public imperio.comercial.camera _camera = null;
public imperio.comercial.charts _charts = null;
public imperio.comercial.consultaacompanhamentometa _consultaacompanhamentometa = null;
public imperio.comercial.consultaaprovacao _consultaaprovacao = null;
public imperio.comercial.consultabonus _consultabonus = null;
public imperio.comercial.consultacomissao _consultacomissao = null;
public imperio.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public imperio.comercial.consultadashboard _consultadashboard = null;
public imperio.comercial.consultaestoque _consultaestoque = null;
public imperio.comercial.consultaflex _consultaflex = null;
public imperio.comercial.consultamensagem _consultamensagem = null;
public imperio.comercial.consultameta _consultameta = null;
public imperio.comercial.consultamix _consultamix = null;
public imperio.comercial.consultanotasfiscais _consultanotasfiscais = null;
public imperio.comercial.consultapedidos _consultapedidos = null;
public imperio.comercial.consultapedidositem _consultapedidositem = null;
public imperio.comercial.consultaresumo _consultaresumo = null;
public imperio.comercial.consultaresumopedidos _consultaresumopedidos = null;
public imperio.comercial.consultarotamapa _consultarotamapa = null;
public imperio.comercial.consultatitulosaberto _consultatitulosaberto = null;
public imperio.comercial.consultaultimascompras _consultaultimascompras = null;
public imperio.comercial.dateutils1 _dateutils1 = null;
public imperio.comercial.dbutils _dbutils = null;
public imperio.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
public imperio.comercial.digitacaoclientesolicitacao _digitacaoclientesolicitacao = null;
public imperio.comercial.digitacaoestoqueruptura _digitacaoestoqueruptura = null;
public imperio.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public imperio.comercial.digitacaopesquisa _digitacaopesquisa = null;
public imperio.comercial.digitacaopesquisa1 _digitacaopesquisa1 = null;
public imperio.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public imperio.comercial.digitacaopromotor _digitacaopromotor = null;
public imperio.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public imperio.comercial.digitacaovisitapromotor _digitacaovisitapromotor = null;
public imperio.comercial.locationservice _locationservice = null;
public imperio.comercial.menuclientelista2 _menuclientelista2 = null;
public imperio.comercial.menuclienteselecionado _menuclienteselecionado = null;
public imperio.comercial.menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
public imperio.comercial.menuclienteslista _menuclienteslista = null;
public imperio.comercial.menuconsultas _menuconsultas = null;
public imperio.comercial.notificationservice _notificationservice = null;
public imperio.comercial.notify _notify = null;
public imperio.comercial.statemanager _statemanager = null;
public imperio.comercial.utilsatualizaversao _utilsatualizaversao = null;
public imperio.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
public imperio.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
public imperio.comercial.utilsconfiguracao _utilsconfiguracao = null;
public imperio.comercial.verdados _verdados = null;
public imperio.comercial.httputils2service _httputils2service = null;
public imperio.comercial.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 30;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 31;BA.debugLine="Private xEditQuant As EditText";
_xeditquant = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 32;BA.debugLine="Private xPanelTeclado As Panel";
_xpanelteclado = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 33;BA.debugLine="Private xModulo As Object";
_xmodulo = new Object();
 //BA.debugLineNum = 34;BA.debugLine="Private xRetorno As String";
_xretorno = "";
 //BA.debugLineNum = 35;BA.debugLine="Private xVisivel As Boolean";
_xvisivel = false;
 //BA.debugLineNum = 36;BA.debugLine="Private xTipo As String";
_xtipo = "";
 //BA.debugLineNum = 37;BA.debugLine="Private xDecimal As Int";
_xdecimal = 0;
 //BA.debugLineNum = 38;BA.debugLine="Private xLabel As Label";
_xlabel = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 39;BA.debugLine="Private vCheckRadio As RadioButton";
_vcheckradio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
 //BA.debugLineNum = 40;BA.debugLine="Private vCheckRadio1 As RadioButton";
_vcheckradio1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
 //BA.debugLineNum = 41;BA.debugLine="Private vCheckRadio2 As RadioButton";
_vcheckradio2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
 //BA.debugLineNum = 42;BA.debugLine="End Sub";
return "";
}
public String  _hide() throws Exception{
 //BA.debugLineNum = 241;BA.debugLine="Public Sub Hide()";
 //BA.debugLineNum = 242;BA.debugLine="xPanelTeclado.Visible = False";
_xpanelteclado.setVisible(__c.False);
 //BA.debugLineNum = 243;BA.debugLine="xPanelTeclado.RemoveView";
_xpanelteclado.RemoveView();
 //BA.debugLineNum = 244;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the keypad and shows it at the bottom of Panel. Str is the starting text of the quantity
 * field. TipoMedida picks the initially checked unit.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _modulo,String _retorno,String _tipo,String _tipomedida,int _decimal,String _eventname,String _str) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
// Running vertical offset that ends as the keypad's total height. It takes these values: 10dip,
// then 70dip after the unit row, then 140dip after the quantity field. The key rows start at 140,
// 210, 280, 350 and 420, and the total is 490dip. The keypad is placed at 100%y minus that value,
// so exactly 490dip of it shows above the bottom edge.
int _linetop = 0;
// Left edge of the next key. Each row restarts at 1dip and steps by 33%x, so the three columns sit
// at 1dip, 1dip+33%x and 1dip+66%x.
int _lineleft = 0;
// Key index 0..14. Keys 0..8 carry text and tag i+1 (1..9), and key 9 is relabelled 0. If Tipo is
// neither "P" nor "N", keys 10 and 13 keep the numeric labels 11 and 14.
int _i = 0;
// A new ImageView is made on every pass, but only in "P" mode is it added, for keys 10..13. It
// then sits on top of that key at the same position and size.
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
 //BA.debugLineNum = 60;BA.debugLine="Public Sub Initialize(Panel As Panel, Modulo As Obj";
 //BA.debugLineNum = 61;BA.debugLine="xModulo = Modulo";
_xmodulo = _modulo;
 //BA.debugLineNum = 62;BA.debugLine="xRetorno = Retorno";
_xretorno = _retorno;
 //BA.debugLineNum = 63;BA.debugLine="xTipo = Tipo";
_xtipo = _tipo;
 //BA.debugLineNum = 64;BA.debugLine="xDecimal = decimal";
_xdecimal = _decimal;
 //BA.debugLineNum = 66;BA.debugLine="If utils.val(Str) = 0 Then Str = \"\"";
if (_utils._val(ba,_str)==0) {
// A starting value that utils.val reads as zero leaves the field empty, so the "Quantidade" hint
// shows instead of a 0.
_str = "";};
 //BA.debugLineNum = 68;BA.debugLine="If xPanelTeclado.IsInitialized Then xPanelTeclado.";
if (_xpanelteclado.IsInitialized()) { 
_xpanelteclado.RemoveView();};
 //BA.debugLineNum = 70;BA.debugLine="xPanelTeclado.Initialize(\"xPanelTeclado\")";
_xpanelteclado.Initialize(ba,"xPanelTeclado");
 //BA.debugLineNum = 71;BA.debugLine="xPanelTeclado.Color = Colors.RGB(233, 233, 233)";
_xpanelteclado.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
 //BA.debugLineNum = 72;BA.debugLine="xPanelTeclado.Elevation = 24dip";
_xpanelteclado.setElevation((float) (__c.DipToCurrent((int) (24))));
 //BA.debugLineNum = 74;BA.debugLine="Dim linetop As Int = 10dip";
_linetop = __c.DipToCurrent((int) (10));
 //BA.debugLineNum = 75;BA.debugLine="xLabel.Initialize(\"\")";
_xlabel.Initialize(ba,"");
 //BA.debugLineNum = 76;BA.debugLine="xLabel.TextSize = 20";
_xlabel.setTextSize((float) (20));
 //BA.debugLineNum = 77;BA.debugLine="xLabel.Color = Colors.RGB(233, 233, 233)";
_xlabel.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
 //BA.debugLineNum = 78;BA.debugLine="xLabel.Typeface = Typeface.DEFAULT_BOLD";
_xlabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 79;BA.debugLine="xLabel.Gravity = Gravity.CENTER_VERTICAL+Gravity.";
_xlabel.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
 //BA.debugLineNum = 80;BA.debugLine="xLabel.Padding = Array As Int(10dip, 10dip, 10dip,";
_xlabel.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10))});
 //BA.debugLineNum = 81;BA.debugLine="xPanelTeclado.AddView(xLabel, 0dip, linetop + 5di";
_xpanelteclado.AddView((android.view.View)(_xlabel.getObject()),__c.DipToCurrent((int) (0)),(int) (_linetop+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 82;BA.debugLine="utils.DrawBorder2(xLabel, starter.dColor, 5)";
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xlabel.getObject()))),_starter._dcolor,(int) (5));
 //BA.debugLineNum = 84;BA.debugLine="vCheckRadio.Initialize(\"CB\")";
_vcheckradio.Initialize(ba,"CB");
 //BA.debugLineNum = 85;BA.debugLine="vCheckRadio.Text = \"KG\"";
_vcheckradio.setText(BA.ObjectToCharSequence("KG"));
 //BA.debugLineNum = 86;BA.debugLine="vCheckRadio.Tag = \"KG\"";
_vcheckradio.setTag((Object)("KG"));
 //BA.debugLineNum = 87;BA.debugLine="If TipoMedida.Equals(\"KG\") Or TipoMedida = \"\" The";
if (_tipomedida.equals("KG") || (_tipomedida).equals("")) { 
// An empty TipoMedida also preselects KG. A value matching none of KG, CX or UN leaves every radio
// unchecked, and the callback then receives an empty unit.
_vcheckradio.setChecked(__c.True);};
 //BA.debugLineNum = 88;BA.debugLine="xPanelTeclado.AddView(vCheckRadio, 5dip, linetop";
_xpanelteclado.AddView((android.view.View)(_vcheckradio.getObject()),__c.DipToCurrent((int) (5)),(int) (_linetop+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 90;BA.debugLine="vCheckRadio1.Initialize(\"CB\")";
_vcheckradio1.Initialize(ba,"CB");
 //BA.debugLineNum = 91;BA.debugLine="vCheckRadio1.Text = \"CX\"";
_vcheckradio1.setText(BA.ObjectToCharSequence("CX"));
 //BA.debugLineNum = 92;BA.debugLine="vCheckRadio1.Tag = \"CX\"";
_vcheckradio1.setTag((Object)("CX"));
 //BA.debugLineNum = 93;BA.debugLine="If TipoMedida.Equals(\"CX\") Then vCheckRadio1.Check";
if (_tipomedida.equals("CX")) { 
_vcheckradio1.setChecked(__c.True);};
 //BA.debugLineNum = 94;BA.debugLine="xPanelTeclado.AddView(vCheckRadio1, 5dip + 33%x,";
_xpanelteclado.AddView((android.view.View)(_vcheckradio1.getObject()),(int) (__c.DipToCurrent((int) (5))+__c.PerXToCurrent((float) (33),ba)),(int) (_linetop+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 96;BA.debugLine="vCheckRadio2.Initialize(\"CB\")";
_vcheckradio2.Initialize(ba,"CB");
 //BA.debugLineNum = 97;BA.debugLine="vCheckRadio2.Text = \"UN\"";
_vcheckradio2.setText(BA.ObjectToCharSequence("UN"));
 //BA.debugLineNum = 98;BA.debugLine="vCheckRadio2.Tag = \"UN\"";
_vcheckradio2.setTag((Object)("UN"));
 //BA.debugLineNum = 99;BA.debugLine="If TipoMedida.Equals(\"UN\") Then vCheckRadio2.Chec";
if (_tipomedida.equals("UN")) { 
_vcheckradio2.setChecked(__c.True);};
 //BA.debugLineNum = 100;BA.debugLine="xPanelTeclado.AddView(vCheckRadio2, 5dip + 66%x,";
_xpanelteclado.AddView((android.view.View)(_vcheckradio2.getObject()),(int) (__c.DipToCurrent((int) (5))+__c.PerXToCurrent((float) (66),ba)),(int) (_linetop+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 102;BA.debugLine="linetop = linetop + 60dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 104;BA.debugLine="xEditQuant.Initialize(\"xEdit\")";
_xeditquant.Initialize(ba,"xEdit");
 //BA.debugLineNum = 105;BA.debugLine="utils.Inicializar(xEditQuant, \"\", 24, \"D\", \"C\", Co";
_utils._inicializar(ba,_xeditquant,"",(int) (24),"D","C",__c.Colors.White,__c.Colors.Black,__c.True);
 //BA.debugLineNum = 106;BA.debugLine="xEditQuant.Hint = \"Quantidade\"";
_xeditquant.setHint("Quantidade");
 //BA.debugLineNum = 107;BA.debugLine="xEditQuant.Text = Str";
_xeditquant.setText(BA.ObjectToCharSequence(_str));
 //BA.debugLineNum = 108;BA.debugLine="xEditQuant.Typeface = Typeface.DEFAULT_BOLD";
_xeditquant.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 109;BA.debugLine="xEditQuant.InputType = 0";
_xeditquant.setInputType((int) (0));
 //BA.debugLineNum = 110;BA.debugLine="xEditQuant.Color = Colors.RGB(233, 233, 233)";
_xeditquant.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
 //BA.debugLineNum = 111;BA.debugLine="xEditQuant.Gravity = Gravity.RIGHT+Gravity.CENTER_";
_xeditquant.setGravity((int) (__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 112;BA.debugLine="xPanelTeclado.AddView(xEditQuant, 0, linetop, 100";
_xpanelteclado.AddView((android.view.View)(_xeditquant.getObject()),__c.DipToCurrent((int) (0)),_linetop,__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 113;BA.debugLine="utils.DrawBorder2(xEditQuant, starter.dColor, 5)";
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditquant.getObject()))),_starter._dcolor,(int) (5));
 //BA.debugLineNum = 114;BA.debugLine="linetop = linetop + 10dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (10)));
 //BA.debugLineNum = 116;BA.debugLine="linetop = linetop + 60dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (60)));
 //BA.debugLineNum = 118;BA.debugLine="Dim Button As Button";
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 119;BA.debugLine="Dim lineleft As Int = 1dip";
_lineleft = __c.DipToCurrent((int) (1));
 //BA.debugLineNum = 121;BA.debugLine="For i = 0 To 14";
{
// Fifteen keys, three per row. Indexes 3, 6, 9 and 12 start a new row 70dip lower. The keys are
// 69dip tall, which leaves a 1dip gap between rows.
final int step16 = 1;
final int limit16 = (int) (14);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
 //BA.debugLineNum = 122;BA.debugLine="Button.Initialize(\"xButton\")";
_button.Initialize(ba,"xButton");
 //BA.debugLineNum = 123;BA.debugLine="Button.Text = i+1";
_button.setText(BA.ObjectToCharSequence(_i+1));
 //BA.debugLineNum = 124;BA.debugLine="Button.TextColor = Colors.Black";
_button.setTextColor(__c.Colors.Black);
 //BA.debugLineNum = 125;BA.debugLine="Button.Tag = i+1";
_button.setTag((Object)(_i+1));
 //BA.debugLineNum = 126;BA.debugLine="Button.TextSize = 20";
_button.setTextSize((float) (20));
 //BA.debugLineNum = 127;BA.debugLine="Button.Gravity = Gravity.CENTER";
_button.setGravity(__c.Gravity.CENTER);
 //BA.debugLineNum = 128;BA.debugLine="Button.Typeface = Typeface.DEFAULT_BOLD";
_button.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 129;BA.debugLine="Dim iv As ImageView";
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 130;BA.debugLine="iv.Initialize(\"\")";
_iv.Initialize(ba,"");
 //BA.debugLineNum = 132;BA.debugLine="If i = 3 Then";
if (_i==3) { 
 //BA.debugLineNum = 133;BA.debugLine="lineleft = 1dip";
_lineleft = __c.DipToCurrent((int) (1));
 //BA.debugLineNum = 134;BA.debugLine="linetop = linetop + 70dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (70)));
 }else if(_i==6) { 
 //BA.debugLineNum = 136;BA.debugLine="lineleft = 1dip";
_lineleft = __c.DipToCurrent((int) (1));
 //BA.debugLineNum = 137;BA.debugLine="linetop = linetop + 70dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (70)));
 }else if(_i==9) { 
 //BA.debugLineNum = 139;BA.debugLine="lineleft = 1dip";
_lineleft = __c.DipToCurrent((int) (1));
 //BA.debugLineNum = 140;BA.debugLine="linetop = linetop + 70dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (70)));
 //BA.debugLineNum = 141;BA.debugLine="Button.Text = 0";
_button.setText(BA.ObjectToCharSequence(0));
 //BA.debugLineNum = 142;BA.debugLine="Button.Tag = 0";
_button.setTag((Object)(0));
 }else if(_i==10) { 
 //BA.debugLineNum = 144;BA.debugLine="If Tipo.Equals(\"P\") Then";
if (_tipo.equals("P")) { 
 //BA.debugLineNum = 145;BA.debugLine="Button.Text = \"\"";
_button.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 146;BA.debugLine="Button.Tag = \"ABC\"";
_button.setTag((Object)("ABC"));
 };
 //BA.debugLineNum = 148;BA.debugLine="If Tipo.Equals(\"N\") Then";
if (_tipo.equals("N")) { 
 //BA.debugLineNum = 149;BA.debugLine="Button.Text = \",\"";
_button.setText(BA.ObjectToCharSequence(","));
 //BA.debugLineNum = 150;BA.debugLine="Button.Tag = \",\"";
_button.setTag((Object)(","));
 };
 }else if(_i==11) { 
 //BA.debugLineNum = 152;BA.debugLine="Button.Typeface = Typeface.MATERIALICONS";
_button.setTypeface(__c.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 153;BA.debugLine="Button.Text = Chr(0xE14A)";
_button.setText(BA.ObjectToCharSequence(BA.ObjectToChar(__c.Chr((int) (0xe14a)))));
 //BA.debugLineNum = 154;BA.debugLine="Button.TextSize = 20";
_button.setTextSize((float) (20));
 //BA.debugLineNum = 155;BA.debugLine="Button.Tag = \"BSP\"";
_button.setTag((Object)("BSP"));
 }else if(_i==12) { 
 //BA.debugLineNum = 157;BA.debugLine="lineleft = 1dip";
_lineleft = __c.DipToCurrent((int) (1));
 //BA.debugLineNum = 158;BA.debugLine="linetop = linetop + 70dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (70)));
 //BA.debugLineNum = 159;BA.debugLine="Button.Typeface = Typeface.MATERIALICONS";
_button.setTypeface(__c.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 160;BA.debugLine="Button.TextSize = 20";
_button.setTextSize((float) (20));
 //BA.debugLineNum = 161;BA.debugLine="Button.Text = Chr(0xE5C9)";
_button.setText(BA.ObjectToCharSequence(BA.ObjectToChar(__c.Chr((int) (0xe5c9)))));
 //BA.debugLineNum = 162;BA.debugLine="Button.Tag = \"CANCEL\"";
_button.setTag((Object)("CANCEL"));
 }else if(_i==13) { 
 //BA.debugLineNum = 164;BA.debugLine="If Tipo.Equals(\"P\") Then";
if (_tipo.equals("P")) { 
 //BA.debugLineNum = 165;BA.debugLine="Button.Typeface = Typeface.MATERIALICONS";
_button.setTypeface(__c.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 166;BA.debugLine="Button.TextSize = 20";
_button.setTextSize((float) (20));
 //BA.debugLineNum = 167;BA.debugLine="Button.Text = Chr(0xE8B6)";
_button.setText(BA.ObjectToCharSequence(BA.ObjectToChar(__c.Chr((int) (0xe8b6)))));
 //BA.debugLineNum = 168;BA.debugLine="Button.Tag = \"PESQUISAR\"";
_button.setTag((Object)("PESQUISAR"));
 };
 //BA.debugLineNum = 170;BA.debugLine="If Tipo.Equals(\"N\") Then";
if (_tipo.equals("N")) { 
 //BA.debugLineNum = 171;BA.debugLine="Button.Typeface = Typeface.MATERIALICONS";
_button.setTypeface(__c.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 172;BA.debugLine="Button.TextSize = 20";
_button.setTextSize((float) (20));
 //BA.debugLineNum = 173;BA.debugLine="Button.Text = Chr(0xE161)";
_button.setText(BA.ObjectToCharSequence(BA.ObjectToChar(__c.Chr((int) (0xe161)))));
 //BA.debugLineNum = 174;BA.debugLine="Button.Tag = \"SALVAR\"";
_button.setTag((Object)("SALVAR"));
 };
 }else if(_i==14) { 
 //BA.debugLineNum = 176;BA.debugLine="Button.Typeface = Typeface.MATERIALICONS";
_button.setTypeface(__c.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 177;BA.debugLine="Button.TextSize = 20";
_button.setTextSize((float) (20));
 //BA.debugLineNum = 178;BA.debugLine="Button.Text = Chr(0xE31B)";
_button.setText(BA.ObjectToCharSequence(BA.ObjectToChar(__c.Chr((int) (0xe31b)))));
 //BA.debugLineNum = 179;BA.debugLine="Button.Tag = \"ENTER\"";
_button.setTag((Object)("ENTER"));
 };
 //BA.debugLineNum = 182;BA.debugLine="xPanelTeclado.AddView(Button, lineleft, linetop,";
_xpanelteclado.AddView((android.view.View)(_button.getObject()),_lineleft,_linetop,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (69)));
 //BA.debugLineNum = 184;BA.debugLine="If Tipo.Equals(\"P\") Then";
if (_tipo.equals("P")) { 
 //BA.debugLineNum = 185;BA.debugLine="If i = 10 Then";
if (_i==10) { 
 //BA.debugLineNum = 186;BA.debugLine="iv.Bitmap = LoadBitmap(File.DirAssets, \"ic_a";
_iv.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_alpha.png").getObject()));
 //BA.debugLineNum = 187;BA.debugLine="xPanelTeclado.AddView(iv, lineleft, linetop,";
_xpanelteclado.AddView((android.view.View)(_iv.getObject()),_lineleft,_linetop,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (69)));
 }else if(_i==11) { 
 //BA.debugLineNum = 189;BA.debugLine="iv.Bitmap = LoadBitmap(File.DirAssets, \"ic_b";
_iv.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_back.png").getObject()));
 //BA.debugLineNum = 190;BA.debugLine="xPanelTeclado.AddView(iv, lineleft, linetop,";
_xpanelteclado.AddView((android.view.View)(_iv.getObject()),_lineleft,_linetop,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (69)));
 }else if(_i==12) { 
 //BA.debugLineNum = 192;BA.debugLine="iv.Bitmap = LoadBitmap(File.DirAssets, \"ic_e";
_iv.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_exit.png").getObject()));
 //BA.debugLineNum = 193;BA.debugLine="xPanelTeclado.AddView(iv, lineleft, linetop,";
_xpanelteclado.AddView((android.view.View)(_iv.getObject()),_lineleft,_linetop,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (69)));
 }else if(_i==13) { 
 //BA.debugLineNum = 195;BA.debugLine="iv.Bitmap = LoadBitmap(File.DirAssets, \"ic_s";
_iv.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_search.png").getObject()));
 //BA.debugLineNum = 196;BA.debugLine="xPanelTeclado.AddView(iv, lineleft, linetop,";
_xpanelteclado.AddView((android.view.View)(_iv.getObject()),_lineleft,_linetop,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (69)));
 };
 };
 //BA.debugLineNum = 199;BA.debugLine="lineleft = lineleft + 33%x";
_lineleft = (int) (_lineleft+__c.PerXToCurrent((float) (33),ba));
 }
};
 //BA.debugLineNum = 201;BA.debugLine="linetop = linetop + 70dip";
_linetop = (int) (_linetop+__c.DipToCurrent((int) (70)));
 //BA.debugLineNum = 203;BA.debugLine="Panel.AddView(xPanelTeclado, 0dip, 100%y - linetop";
_panel.AddView((android.view.View)(_xpanelteclado.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_linetop),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
 //BA.debugLineNum = 204;BA.debugLine="xPanelTeclado.Visible = False";
_xpanelteclado.setVisible(__c.False);
 //BA.debugLineNum = 205;BA.debugLine="utils.DrawBorder2(xPanelTeclado, starter.dColor,";
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xpanelteclado.getObject()))),_starter._dcolor,(int) (5));
 //BA.debugLineNum = 207;BA.debugLine="xEditQuant.RequestFocus";
_xeditquant.RequestFocus();
 //BA.debugLineNum = 209;BA.debugLine="xVisivel = xPanelTeclado.Visible";
_xvisivel = _xpanelteclado.getVisible();
 //BA.debugLineNum = 210;BA.debugLine="xPanelTeclado.BringToFront";
_xpanelteclado.BringToFront();
 //BA.debugLineNum = 211;BA.debugLine="xPanelTeclado.Visible = True";
_xpanelteclado.setVisible(__c.True);
 //BA.debugLineNum = 214;BA.debugLine="End Sub";
return "";
}
/**
 * Handles every keypad key through its Tag. Digits and the comma edit the field. BSP deletes the
 * last character. SALVAR, PESQUISAR, CANCEL and ABC close the keypad and report back. Before
 * reporting, the text is normalised to exactly xDecimal decimals. For example, "3,4" with xDecimal
 * 2 is sent as "3,40", and "12," with xDecimal 0 is sent as "12".
 */
public String  _xbutton_click() throws Exception{
// Wraps Sender, so this handler needs no reference to the individual key views.
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
// Its starting size does not matter: it is only read after being replaced by the result of the
// split below.
String[] _replace = null;
String _tipocx = "";
String _str = "";
 //BA.debugLineNum = 217;BA.debugLine="Private Sub xButton_Click";
 //BA.debugLineNum = 218;BA.debugLine="Dim Button As Button";
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 219;BA.debugLine="Dim Replace(xDecimal) As String";
_replace = new String[_xdecimal];
java.util.Arrays.fill(_replace,"");
 //BA.debugLineNum = 221;BA.debugLine="Button = Sender";
_button.setObject((android.widget.Button)(__c.Sender(ba)));
 //BA.debugLineNum = 222;BA.debugLine="If IsNumber(Button.Tag) Or Button.Tag = \",\" Then";
if (__c.IsNumber(BA.ObjectToString(_button.getTag())) || (_button.getTag()).equals((Object)(","))) { 
 //BA.debugLineNum = 223;BA.debugLine="If xTipo.Equals(\"P\") And Button.Tag <> \",\"  Then";
if (_xtipo.equals("P") && _button.getTag().equals((Object)(","))==__c.False) { 
 //BA.debugLineNum = 224;BA.debugLine="xEditQuant.Text = xEditQuant.Text & Button.Tag";
_xeditquant.setText(BA.ObjectToCharSequence(_xeditquant.getText()+BA.ObjectToString(_button.getTag())));
 }else if(_xtipo.equals("N")) { 
 //BA.debugLineNum = 226;BA.debugLine="If Button.Tag = \",\" And xDecimal = 0 Then Retur";
if (_button.getTag().equals((Object)(",")) && _xdecimal==0) { 
// With no decimals allowed, the comma key is ignored entirely.
if (true) return "";};
 //BA.debugLineNum = 227;BA.debugLine="If xEditQuant.Text.IndexOf(\",\") <> -1 Then";
if (_xeditquant.getText().indexOf(",")!=-1) { 
 //BA.debugLineNum = 228;BA.debugLine="Replace = Regex.Split(\",\", xEditQuant.Text & But";
_replace = __c.Regex.Split(",",_xeditquant.getText()+BA.ObjectToString(_button.getTag()));
 //BA.debugLineNum = 229;BA.debugLine="If Replace(1).Length > xDecimal Then Return";
if (_replace.length>1 && _replace[(int) (1)].length()>_xdecimal) { 
// This rejects a digit that would exceed the allowed decimals. With xDecimal 2 and text "3,45",
// pressing 6 gives "3,456"; the part after the comma has 3 characters, so the key is ignored. When
// nothing follows the comma, the split can yield a single element, hence the length check before
// reading index 1.
if (true) return "";};
 };
 //BA.debugLineNum = 231;BA.debugLine="If Button.Tag = \",\" Then";
if (_button.getTag().equals((Object)(","))) { 
 //BA.debugLineNum = 232;BA.debugLine="If xEditQuant.Text.IndexOf(\",\") = -1 Then";
if (_xeditquant.getText().indexOf(",")==-1) { 
 //BA.debugLineNum = 233;BA.debugLine="xEditQuant.Text = xEditQuant.Text & Button.T";
_xeditquant.setText(BA.ObjectToCharSequence(_xeditquant.getText()+BA.ObjectToString(_button.getTag())));
 };
 }else {
 //BA.debugLineNum = 236;BA.debugLine="xEditQuant.Text = xEditQuant.Text & Button.Ta";
_xeditquant.setText(BA.ObjectToCharSequence(_xeditquant.getText()+BA.ObjectToString(_button.getTag())));
 };
 };
 };
 //BA.debugLineNum = 239;BA.debugLine="If Button.Tag = \"BSP\" And xEditQuant.Text.Length";
if (_button.getTag().equals((Object)("BSP")) && _xeditquant.getText().length()>0) { 
 //BA.debugLineNum = 240;BA.debugLine="xEditQuant.Text = xEditQuant.Text.SubString2(0,";
_xeditquant.setText(BA.ObjectToCharSequence(_xeditquant.getText().substring((int) (0),(int) (_xeditquant.getText().length()-1))));
 };
 //BA.debugLineNum = 242;BA.debugLine="xEditQuant.SelectionStart = xEditQuant.Text.Length";
_xeditquant.setSelectionStart(_xeditquant.getText().length());
 //BA.debugLineNum = 244;BA.debugLine="If Button.Tag = \"SALVAR\" Or Button.Tag = \"PESQUIS";
if (_button.getTag().equals((Object)("SALVAR")) || _button.getTag().equals((Object)("PESQUISAR")) || _button.getTag().equals((Object)("CANCEL")) || _button.getTag().equals((Object)("ABC"))) { 
 //BA.debugLineNum = 245;BA.debugLine="Hide";
_hide();
 //BA.debugLineNum = 246;BA.debugLine="If SubExists(xModulo, xRetorno) Then";
if (__c.SubExists(ba,_xmodulo,_xretorno)) { 
 //BA.debugLineNum = 247;BA.debugLine="If xEditQuant.Text.Equals(\"\") Then xEditQuant.T";
if (_xeditquant.getText().equals("") || _xeditquant.getText().equals(",")) { 
// An empty field, or a lone comma, becomes "0" so the parse below always gets a number. The field itself also keeps
// that "0". The comma is swapped for a dot before parsing, because Double.parseDouble only accepts
// a dot. It is swapped back after formatting.
_xeditquant.setText(BA.ObjectToCharSequence("0"));};
 //BA.debugLineNum = 249;BA.debugLine="Dim TipoCX As String";
_tipocx = "";
 //BA.debugLineNum = 250;BA.debugLine="If vCheckRadio.Checked Then TipoCX = vCheckRadi";
if (_vcheckradio.getChecked()) { 
// Each checked radio overwrites the one before it, so if several were checked the last of KG, CX,
// UN would win. If none is checked, the unit stays "".
_tipocx = BA.ObjectToString(_vcheckradio.getTag());};
 //BA.debugLineNum = 251;BA.debugLine="If vCheckRadio1.Checked Then TipoCX = vCheckRad";
if (_vcheckradio1.getChecked()) { 
_tipocx = BA.ObjectToString(_vcheckradio1.getTag());};
 //BA.debugLineNum = 252;BA.debugLine="If vCheckRadio2.Checked Then TipoCX = vCheckRad";
if (_vcheckradio2.getChecked()) { 
_tipocx = BA.ObjectToString(_vcheckradio2.getTag());};
 //BA.debugLineNum = 254;BA.debugLine="Dim Str As String";
_str = "";
 //BA.debugLineNum = 255;BA.debugLine="Str = xEditQuant.Text.Replace(\",\", \".\")";
_str = _xeditquant.getText().replace(",",".");
 //BA.debugLineNum = 256;BA.debugLine="If xDecimal = 0 Then";
if (_xdecimal==0) { 
 //BA.debugLineNum = 257;BA.debugLine="Str = NumberFormat2(Str, 1, 0, 0, False)";
_str = __c.NumberFormat2(Double.parseDouble(_str),(int) (1),(int) (0),(int) (0),__c.False);
 }else {
 //BA.debugLineNum = 259;BA.debugLine="Str = NumberFormat2(Str, 1, xDecimal, xDecimal";
_str = __c.NumberFormat2(Double.parseDouble(_str),(int) (1),_xdecimal,_xdecimal,__c.False);
 };
 //BA.debugLineNum = 262;BA.debugLine="Str = Str.Replace(\".\", \",\")";
_str = _str.replace(".",",");
 //BA.debugLineNum = 264;BA.debugLine="CallSub3(xModulo, xRetorno, Button.Tag,";
__c.CallSubNew3(ba,_xmodulo,_xretorno,(Object)(_button.getTag()),new String[]{_str,_tipocx});
 };
 };
 //BA.debugLineNum = 268;BA.debugLine="End Sub";
return "";
}
/**
 * A tap on the keypad's background is passed on to vPanelTeclado_Click in the calling module.
 */
public String  _xpanelteclado_click() throws Exception{
 //BA.debugLineNum = 270;BA.debugLine="Private Sub xPanelTeclado_Click";
 //BA.debugLineNum = 271;BA.debugLine="CallSub(xModulo, \"vPanelTeclado_Click\")";
__c.CallSubNew(ba,_xmodulo,"vPanelTeclado_Click");
 //BA.debugLineNum = 272;BA.debugLine="End Sub";
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that Sender works inside the handler that is then run.
BA.senderHolder.set(sender);
// Returning SubNotFound makes BA dispatch the event through the sub table loaded in
// innerInitialize.
return BA.SubDelegator.SubNotFound;
}
}
