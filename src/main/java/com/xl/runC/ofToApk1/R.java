package com.xl.runC.ofToApk1;

public final class R {
	//application resources list
	public final static class string{
		public static final int hello = 0x7f070000;
		public static final int c = 0x7f070001;
		public static final int app_name = 0x7f070002;
		public static final int logo_text = 0x7f070003;
		public static final int filetitle=0x7f07000a;
		public static final int vender = 0x7f070004;
		public static final int project = 0x7f070005;
		public static final int nofile= 0x7f07000b;
		public static final int zip_files = 0x7f070025 ;
		public static final int new_project = 0x7f070024;
		public static final int save = 0x7f070006;
		public static final int _goto = 0x7f070007;
		public static final int printf = 0x7f070008;
		public static final int run = 0x7f070009;
		public static final int save_ok = 0x7f07000c;
		public static final int save_err = 0x7f07000d;
		public static final int text1 = 0x7f07000e;
		public static final int text2 = 0x7f07000f;
		public static final int night = 0x7f070010;
		public static final int exittext = 0x7f070011;
		public static final int prompt = 0x7f070012;
		public static final int accept = 0x7f070013;
		public static final int refused = 0x7f070014;
		public static final int more = 0x7f070015;
		public static final int update = 0x7f070016;
		public static final int download_C = 0x7f070017;
		public static final int share = 0x7f070018;
		public static final int forum = 0x7f070019;
		public static final int comment = 0x7f07001a;
		public static final int filebrowser = 0x7f07001b;
		public static final int open_with = 0x7f07001c;
		public static final int rename = 0x7f07001d;
		public static final int delete = 0x7f07001e;
		public static final int new_folder = 0x7f07001f;
		public static final int new_file = 0x7f070020;
		public static final int copyfile = 0x7f070021;
		public static final int cutfile = 0x7f070022;
		public static final int pastefile = 0x7f070023;
	}
	//attribute resources list
	public final static class attr{
	}
	//array resources list
	public final static class array{
		public static final int speed_list = 0x7f050000;
		
	}
	//xml resources list
	public final static class xml{
		public static final int settings=0x7f040000;
		
	}
	//layout resources list
	public final static class layout{
		public static final int c=0x7f030000;
		public static final int clip_filelistitem =0x7f030001;
		public static final int filelist=0x7f030002;
		public static final int filelistview=0x7f030003;
		public static final int input=0x7f030004;
		public static final int input_newproject=0x7f030005;
		public static final int newweb=0x7f030006;
		public static final int run=0x7f030007;
		public static final int web=0x7f030008;
	}
	//image resources list
	public final static class drawable{
		public static final int ex_doc=0x7f020000;
		public static final int ex_folder=0x7f020001;
		public static final int game_up=0x7f020002;
		public static final int game_up2=0x7f020003;
		public static final int gamebutton_down=0x7f020004;
		public static final int gamebutton_up=0x7f020005;
		public static final int icon=0x7f020006;
		public static final int numbutton_black=0x7f020007;
		public static final int numbutton_black2=0x7f020008;
		public static final int numbutton_blue2=0x7f02000a;
		public static final int numbutton_blue=0x7f020009;
	}
	//id resources list
	public final static class id{
		public static final int btn_printf = 0x7f06000B;
		public static final int btn_project=0x7f06000A;
		public static final int btn_run =0x7f06000D;
		public static final int btn_save=0x7f06000C;
		public static final int edit_c =0x7f060009;
		public static final int edit_down=0x7f060003;
		public static final int edit_find=0x7f060004;
		public static final int edit_insert =0x7f060005;
		public static final int edit_open =0x7f060000;
		public static final int edit_printf=0x7f060008;
		public static final int edit_project=0x7f060007;
		public static final int edit_run=0x7f060006;
		public static final int edit_save =0x7f060001;
		public static final int edit_up=0x7f060002;
		public static final int runFrameLayout=0x7f06000E;
		public static final int runView=0x7f06000F;
		public static final int runAbsoluteLayout=0x7f060010;
		public static final int webtext=0x7f060011;
		public static final int img=0x7f060012;
		public static final int title=0x7f060013;
		public static final int info=0x7f060014;
		public static final int clip_delete=0x7f060015;
		public static final int drawview=0x7f060016;
		public static final int input_edit=0x7f060017;
		public static final int inputnewProject_projectName=0x7f060018;
		public static final int inputnewProject_fileName=0x7f060019;
		public static final int newwebLinearLayout=0x7f06001A;
		public static final int buttonup=0x7f06001B;
		
	}
	
}
