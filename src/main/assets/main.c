#include <base.h>

int init(void)
{
	cls(0, 0, 0);
	dtext("hello, C", 0, 0, 255, 255, 255, 0, 1);
	ref(0, 0, SCRW, SCRH);
	return 0;
}

int event(int type, int p1, int p2)
{
	return 0;
}

int pause(void)
{
	return 0;
}

int resume(void)
{
	return 0;
}
