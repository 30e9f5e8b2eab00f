# 手机C 打包的程序
TITLE := 你好C
LOCAL_SRC_FILES := main.c
